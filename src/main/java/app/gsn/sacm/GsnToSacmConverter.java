/*
 * Turns a GSN module into a SACM Argumentation and keeps a map from each converted GSN element to
 * the SACM element made from it. Each GSN kind goes through a type switch that produces claims,
 * reasonings, information elements, asserted evidence, inferences or contexts. The converted
 * assets are kept in one map and the relationships in another. After conversion, relationship
 * entries with an unconverted end are pruned, and both maps are merged into the one map that
 * getElementMap returns. The maps are instance state, so each convert call discards the previous
 * result, and one converter should run only one conversion at a time.
 */
package app.gsn.sacm;

import SACM.Argumentation.ArgumentElement;
import SACM.Argumentation.ArgumentReasoning;
import SACM.Argumentation.Argumentation;
import SACM.Argumentation.ArgumentationFactory;
import SACM.Argumentation.AssertedContext;
import SACM.Argumentation.AssertedInference;
import SACM.Argumentation.AssertedRelationship;
import SACM.Argumentation.Claim;
import SACM.Argumentation.InformationElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.dalvavo.gsn.model.ArgumentAsset;
import net.dalvavo.gsn.model.ArgumentationElement;
import net.dalvavo.gsn.model.Assumption;
import net.dalvavo.gsn.model.Context;
import net.dalvavo.gsn.model.GSNElement;
import net.dalvavo.gsn.model.GSNPackage;
import net.dalvavo.gsn.model.Goal;
import net.dalvavo.gsn.model.InContextOf;
import net.dalvavo.gsn.model.Justification;
import net.dalvavo.gsn.model.Relationship;
import net.dalvavo.gsn.model.Solution;
import net.dalvavo.gsn.model.Strategy;
import net.dalvavo.gsn.model.SupportedBy;
import net.dalvavo.model.extension.ElementLabels;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Converts GSN assets to SACM arguments.
 */
public class GsnToSacmConverter {

	private final ArgumentationFactory factory = ArgumentationFactory.eINSTANCE;

	private final ElementOrder<ArgumentationElement> orderComparator = new ElementOrder<ArgumentationElement>();

	/**
	 * Maps each GSN asset to the SACM element made from it. This is the only map lookupElement
	 * reads, so a relationship never serves as an endpoint.
	 */
	private final Map<GSNElement, ArgumentElement> gsnToArgumentElements = new HashMap<>();
	/**
	 * Maps each GSN relationship to the SACM relationship that stands for it. A strategy's
	 * outgoing SupportedBy links map to the inference they feed.
	 */
	private final Map<Relationship, ArgumentElement> relationshipElements = new HashMap<>();
	/**
	 * Union of the two maps above. It is rebuilt at the end of each convert and returned as is by
	 * getElementMap.
	 */
	private final Map<GSNElement, ArgumentElement> allElements = new HashMap<>();

	public GsnToSacmConverter() {
		super();
	}

	public Argumentation convert(net.dalvavo.gsn.model.Module namespace) {
		if (namespace == null) {
			throw new IllegalArgumentException("namespace is null");
		}

		// Clearing first lets one converter be reused. It also empties any map a caller got
		// earlier from getElementMap, because that is the same object.
		clearMaps();

		Argumentation argumentation = createArgumentation(namespace);

		// Elements are sorted so that Goals, Strategies, Solutions, Contexts, Justifications and
		// Assumptions convert first.
		// Relationships resolve endpoints only from already converted assets. The sort is stable,
		// so the remaining elements keep their relative order.
		addElements(argumentation, namespace.getElements());

		// Pruning runs after every element is converted, because findRelationships maps a
		// strategy's links even when their targets never convert.
		pruneRelationships();
		allElements.putAll(gsnToArgumentElements);
		allElements.putAll(relationshipElements);
		return argumentation;
	}

	/**
	 * Returns the live map, which the next convert clears and refills.
	 */
	public Map<GSNElement, ArgumentElement> getElementMap() {
		return allElements;
	}

	private void addElements(final Argumentation argumentation, List<ArgumentationElement> elements) {
		// Sorting a copy leaves the module's own element list untouched.
		List<ArgumentationElement> sortedElements = new ArrayList<>(elements);
		Collections.sort(sortedElements, orderComparator);
		for (ArgumentationElement e : sortedElements) {
			addElement(argumentation, e);
		}
	}

	private void addElement(final Argumentation argumentation, GSNElement e) {
		// Only the eight cases below produce anything; other kinds get the switch's default. The
		// value doSwitch returns is ignored, because results are kept in the maps and in the
		// argumentation.
		GsnElementSwitch<SACM.Argumentation.ArgumentationElement> converter = new GsnElementSwitch<SACM.Argumentation.ArgumentationElement>() {
			@Override
			public SACM.Argumentation.ArgumentationElement caseGoal(Goal goal) {
				Claim claim = createClaim(goal, argumentation);
				// An undeveloped goal becomes a claim marked as still to be supported.
				claim.setToBeSupported(goal.isUndeveloped());
				return claim;
			}

			@Override
			public SACM.Argumentation.ArgumentationElement caseStrategy(Strategy strategy) {
				return createArgumentReasoning(strategy, argumentation);
			}

			@Override
			public SACM.Argumentation.ArgumentationElement caseSolution(Solution solution) {
				return createInformationElement(solution, argumentation);
			}

			@Override
			public SACM.Argumentation.ArgumentationElement caseContext(Context context) {
				return createInformationElement(context, argumentation);
			}

			@Override
			public SACM.Argumentation.ArgumentationElement caseJustification(Justification justification) {
				// Justifications and assumptions both become claims, and createClaim marks only
				// the assumption as assumed.
				return createClaim(justification, argumentation);
			}

			@Override
			public SACM.Argumentation.ArgumentationElement caseAssumption(Assumption assumption) {
				return createClaim(assumption, argumentation);
			}

			@Override
			public SACM.Argumentation.ArgumentationElement caseSupportedBy(SupportedBy supportedBy) {
				// Only SupportedBy from a Goal produces anything; other sources give null.
				return convertRelationship(supportedBy, argumentation);
			}

			@Override
			public SACM.Argumentation.ArgumentationElement caseInContextOf(InContextOf inContextOf) {
				// Every InContextOf is tried, whatever the kind of its source.
				return createAssertedContext(inContextOf, argumentation);
			}

		};
		converter.doSwitch(e);
	}

	private Argumentation createArgumentation(net.dalvavo.gsn.model.Module module) {
		// The module's identifier and content become the argumentation's id and description.
		Argumentation argumentation = factory.createArgumentation();
		argumentation.setId(module.getIdentifier());
		argumentation.setDescription(module.getContent());
		return argumentation;
	}

	private void clearMaps() {
		gsnToArgumentElements.clear();
		relationshipElements.clear();
		allElements.clear();
	}

	private Claim createClaim(ArgumentAsset asset, Argumentation argumentation) {
		Claim claim = factory.createClaim();
		argumentation.getArgumentElement().add(claim);
		// Because mapElement uses putIfAbsent, an asset converted twice keeps its first SACM
		// element, yet both elements are added to the argumentation.
		mapElement(asset, claim);
		copyAsset(asset, claim);
		claim.setAssumed(asset instanceof Assumption);
		return claim;
	}

	private ArgumentReasoning createArgumentReasoning(ArgumentAsset asset, Argumentation argumentation) {
		ArgumentReasoning reason = factory.createArgumentReasoning();
		argumentation.getArgumentElement().add(reason);
		mapElement(asset, reason);
		copyAsset(asset, reason);
		return reason;
	}

	private InformationElement createInformationElement(ArgumentAsset asset, Argumentation argumentation) {
		InformationElement informationElement = factory.createInformationElement();
		argumentation.getArgumentElement().add(informationElement);
		mapElement(asset, informationElement);
		copyAsset(asset, informationElement);
		return informationElement;
	}

	/**
	 * Builds the asserted relationship for a SupportedBy. The result joins the argumentation and
	 * the relationship map only when the source and at least one target resolve; otherwise the
	 * detached element is still returned. For example, G1 supportedBy Sn1 with both converted
	 * gives an AssertedEvidence from Sn1's information element to G1's claim.
	 */
	private AssertedRelationship convertRelationship(Relationship relationship, Argumentation argumentation) {
		AssertedRelationship assertedRelationship = createAssertedRelationship(relationship);
		if (assertedRelationship == null) {
			return null;
		}

		copyRelationship(relationship, assertedRelationship);

		boolean sourceOK = linkSource(assertedRelationship, relationship);
		if (sourceOK) {
			boolean targetOK = linkTargets(assertedRelationship, relationship);
			if (targetOK) {
				argumentation.getArgumentElement().add(assertedRelationship);
				mapRelationship(relationship, assertedRelationship);
			}
		}
		return assertedRelationship;
	}

	private AssertedRelationship createAssertedRelationship(Relationship relationship) {
		AssertedRelationship assertedRelationship = null;
		ArgumentAsset source = relationship.getSource();
		// A Goal supported by a Solution is evidence; supported by anything else, an inference.
		if (source instanceof Goal && relationship.getTarget() instanceof Solution) {
			assertedRelationship = factory.createAssertedEvidence();
		} else if (source instanceof Goal) {
			assertedRelationship = factory.createAssertedInference();
		}
		// Stays null when the source is not a Goal, as for a strategy's outgoing link, which
		// findRelationships handles instead.
		return assertedRelationship;
	}

	/**
	 * Links the same way as convertRelationship, but for any source kind. The contextualised node
	 * becomes the SACM target and the context node becomes the SACM source.
	 */
	private AssertedContext createAssertedContext(Relationship relationship, Argumentation argumentation) {
		AssertedContext assertedContext = factory.createAssertedContext();

		copyRelationship(relationship, assertedContext);

		boolean sourceOK = linkSource(assertedContext, relationship);
		if (sourceOK) {
			boolean targetOK = linkTargets(assertedContext, relationship);
			if (targetOK) {
				argumentation.getArgumentElement().add(assertedContext);
				mapRelationship(relationship, assertedContext);
			}
		}

		return assertedContext;
	}

	private boolean linkSource(AssertedRelationship assertedRelationship, Relationship relationship) {
		GSNElement source = relationship.getSource();
		addSource(assertedRelationship, source);

		// True only when the GSN source had already been converted.
		return !assertedRelationship.getTarget().isEmpty();
	}

	/** The GSN source, the supported node, is the SACM target: the claim. */
	private void addSource(AssertedRelationship assertedRelationship, GSNElement source) {
		ArgumentElement element = lookupElement(source);
		if (element != null) {
			assertedRelationship.getTarget().add(element);
		}
	}

	/**
	 * Links the GSN targets as the SACM sources (premises, evidence or context); for a strategy, the
	 * targets of its outgoing relationships are linked instead.
	 */
	private boolean linkTargets(AssertedRelationship assertedRelationship, Relationship relationship) {
		GSNElement target = relationship.getTarget();

		// For Goal-to-Strategy, the strategy's outgoing targets become the inference sources. For
		// example, with G1 supportedBy S1 and S1 supportedBy G2 and G3, the inference goes from G2
		// and G3 to G1, and S1's reasoning describes it.
		if (isInference(assertedRelationship, target)) {
			List<GSNElement> relationships = findRelationships((ArgumentationElement) target,
					assertedRelationship);
			if (!relationships.isEmpty()) {
				// Counts the premises that resolved. The strategy's reasoning describes the
				// inference only when at least one did.
				int numTargets = addTargets(assertedRelationship, relationships);
				if (numTargets != 0) {
					registerInference(assertedRelationship, target);
				}
			}
		} else {
			// Goal-to-goal, goal-to-solution and context links take the single GSN target
			// directly.
			addTarget(assertedRelationship, target);
		}

		// False when no source resolved, for example a strategy none of whose premises were
		// converted.
		return !assertedRelationship.getSource().isEmpty();
	}

	/**
	 * Skips targets that were not converted, and returns how many were added. With three targets
	 * of which one is unconverted, two are added and 2 is returned.
	 */
	private int addTargets(AssertedRelationship assertedRelationship, List<GSNElement> targets) {
		List<ArgumentElement> sacmElements = targets.stream()
			.map(element -> lookupElement(element))
			.filter(Objects::nonNull).collect(Collectors.toList());
		assertedRelationship.getSource().addAll(sacmElements);
		return sacmElements.size();
	}

	private void addTarget(AssertedRelationship assertedRelationship, GSNElement target) {
		ArgumentElement element = lookupElement(target);
		if (element != null) {
			assertedRelationship.getSource().add(element);
		}
	}

	private boolean isInference(AssertedRelationship assertedRelationship, GSNElement target) {
		return assertedRelationship instanceof AssertedInference && target instanceof Strategy;
	}

	private void registerInference(AssertedRelationship assertedRelationship,
			GSNElement target) {
		if (target instanceof Strategy) {
			// The cast relies on strategies having been converted by caseStrategy, which produces
			// an ArgumentReasoning.
			ArgumentReasoning reason = (ArgumentReasoning) lookupElement(target);
			if (reason != null) {
				reason.getDescribedInference().add((AssertedInference) assertedRelationship);
			}
		}
	}

	private List<GSNElement> findRelationships(ArgumentationElement source,
			AssertedRelationship assertedRelationship) {
		List<GSNElement> list = new ArrayList<>();
		// Each outgoing SupportedBy of the strategy is mapped to this inference, even when its
		// target does not resolve. Pruning removes those entries later. Its InContextOf links are
		// context, converted as AssertedContext, not premises.
		for (EStructuralFeature.Setting s : ReferenceLookup.getNonNavigableInverseReferences(source)) {
			// Keeps only settings where the strategy is the source of a SupportedBy, that is, its
			// outgoing support links.
			if (s.getEStructuralFeature() == GSNPackage.Literals.RELATIONSHIP__SOURCE && s.getEObject() instanceof SupportedBy) {
				Relationship r = (Relationship) s.getEObject();
				mapRelationship(r, assertedRelationship);
				list.add(r.getTarget());
			}
		}
		return list;
	}

	private void copyAsset(ArgumentAsset asset, ArgumentElement argumentElement) {
		argumentElement.setId(asset.getIdentifier());
		argumentElement.setContent(asset.getContent());
	}

	private void copyRelationship(Relationship relationship, ArgumentElement arg) {
		arg.setId(relationship.getIdentifier());
		// The content is the relationship's display label from ElementLabels.
		arg.setContent(ElementLabels.getLabel(relationship));
	}

	private void mapElement(GSNElement source, ArgumentElement target) {
		gsnToArgumentElements.putIfAbsent(source, target);
	}

	private void mapRelationship(Relationship source, ArgumentElement target) {
		relationshipElements.putIfAbsent(source, target);
	}

	private ArgumentElement lookupElement(GSNElement source) {
		return gsnToArgumentElements.get(source);
	}

	/** Removes relationships whose source or target was not converted. */
	private void pruneRelationships() {
		// Iterates over a copy of the keys so that entries can be removed from the map during the
		// loop.
		List<Relationship> relationships = new ArrayList<>(relationshipElements.keySet());
		for (Relationship relationship : relationships) {
			// Checks only the asset map, so a link whose end is a relationship or an unconverted
			// asset is dropped.
			if (!gsnToArgumentElements.containsKey(relationship.getTarget())
					|| !gsnToArgumentElements.containsKey(relationship.getSource())) {
				relationshipElements.remove(relationship);
			}
		}
	}

	/**
	 * Gives the six asset kinds priority 1 and everything else priority 2. The subtraction cannot
	 * overflow, because only 1 and 2 occur. For [SupportedBy, Goal], the comparison is 2 - 1 = 1,
	 * so the Goal sorts first.
	 */
	private class ElementOrder<T> implements Comparator<T> {

		@Override
		public int compare(Object o1, Object o2) {
			return priority(o1) - priority(o2);
		}

		private int priority(Object o) {
			if (o instanceof Goal) {
				return 1;
			}
			if (o instanceof Strategy) {
				return 1;
			}
			if (o instanceof Solution) {
				return 1;
			}
			if (o instanceof Context) {
				return 1;
			}
			if (o instanceof Justification || o instanceof Assumption) {
				return 1;
			}
			return 2;
		}
	}

}

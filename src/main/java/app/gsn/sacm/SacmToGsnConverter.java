/*
 * Converts a SACM argumentation package into a GSN module placed under a given namespace module.
 * convert sorts the package's elements by kind and hands each one to a handler. The sort order is
 * claims, then reasonings and evidence, then information elements, then inferences and context
 * links. Node handlers record each created node in elementAssets, and relationship handlers look
 * both ends up there, so a link only finds nodes converted earlier. inferenceReasonings lets a
 * standalone inference be skipped once a reasoning has linked it.
 */
package app.gsn.sacm;

import SACM.Argumentation.ArgumentElement;
import SACM.Argumentation.ArgumentReasoning;
import SACM.Argumentation.Argumentation;
import SACM.Argumentation.AssertedContext;
import SACM.Argumentation.AssertedEvidence;
import SACM.Argumentation.AssertedInference;
import SACM.Argumentation.Claim;
import SACM.Argumentation.InformationElement;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.dalvavo.gsn.model.ArgumentAsset;
import net.dalvavo.gsn.model.GSNFactory;
import net.dalvavo.gsn.model.GSNPackage;
import net.dalvavo.gsn.model.Goal;
import net.dalvavo.gsn.model.Module;
import net.dalvavo.gsn.model.Relationship;
import net.dalvavo.gsn.model.RelationshipRules;
import net.dalvavo.model.extension.ExtensionProperties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

public class SacmToGsnConverter {

  private final ElementOrderComparator<ArgumentElement> elementOrder = new ElementOrderComparator<ArgumentElement>();
  /**
   * Maps each converted SACM element to its GSN node. Entries are only added or replaced, never
   * removed, so a converter reused for another convert call still holds the earlier mappings.
   */
  private Map<ArgumentElement, ArgumentAsset> elementAssets = new HashMap<ArgumentElement, ArgumentAsset>();
  /**
   * Filled while reasonings (rank 2) are converted and read when inferences (rank 4) arrive, so an
   * inference described by a reasoning is not linked twice.
   */
  private Map<AssertedInference, ArgumentReasoning> inferenceReasonings = new HashMap<AssertedInference, ArgumentReasoning>();

  /**
   * A GsnException thrown by a handler leaves the new module, and any nodes already added, in the
   * namespace.
   */
  public void convert(Module namespace, Argumentation root) {
    if (namespace == null) {
      throw new IllegalArgumentException("namespace is null");
    }
    if (root == null) {
      throw new IllegalArgumentException("root is null");
    }

    Module module = createModule(namespace, root);

    List<ArgumentElement> contents = sortElements(root.getArgumentElement());
    for (ArgumentElement element : contents) {
      addElement(module, element);
    }
  }

  private Module createModule(Module namespace, Argumentation root) {
    Module module = GSNFactory.eINSTANCE.createModule();
    module.setIdentifier(root.getId());
    module.setContent(root.getDescription());
    namespace.getElements().add(module);
    return module;
  }

  protected List<ArgumentElement> sortElements(EList<ArgumentElement> elements) {
    // Nodes come before the relations that connect them.
    List<ArgumentElement> sorted = new ArrayList<ArgumentElement>(elements);
    // Collections.sort is stable, so elements of equal rank, such as an ArgumentReasoning and an
    // AssertedEvidence, keep their package order.
    Collections.sort(sorted, elementOrder);
    return sorted;
  }

  /**
   * An assumed claim becomes an Assumption and any other claim a Goal; kinds matched by no branch
   * are ignored.
   */
  protected void addElement(Module module, ArgumentElement element) {
    if (element instanceof Claim) {
      Claim claim = (Claim) element;
      if (claim.getAssumed()) {
        addAssumedClaim(module, claim);
      } else {
        addClaimGoal(module, claim);
      }
    } else if (element instanceof ArgumentReasoning) {
      addReasoning(module, (ArgumentReasoning) element);
    } else if (element instanceof AssertedEvidence) {
      addEvidence(module, (AssertedEvidence) element);
    } else if (element instanceof InformationElement) {
      addContextElement(module, element);
    } else if (element instanceof AssertedInference) {
      addInference((AssertedInference) element);
    } else if (element instanceof AssertedContext) {
      addContext((AssertedContext) element);
    }
  }

  private void addClaimGoal(Module module, Claim claim) {
    Goal goal = GSNFactory.eINSTANCE.createGoal();
    goal.setIsUndeveloped(claim.getToBeSupported());
    addAsset(module, claim, goal);
  }

  /**
   * The node is added and mapped before its features are filled in. A missing id or content only
   * reports an issue and the node is kept; an empty content string is accepted, while an empty id
   * counts as missing.
   */
  private void addAsset(Module module, ArgumentElement element, ArgumentAsset asset) {
    module.getElements().add(asset);
    elementAssets.put(element, asset);

    EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(module);
    String id = idOf(element);
    if (!Strings.isNullOrEmpty(id)) {
      asset.setIdentifier(id);
    } else {
      ErrorReporter.report(FeatureIssueFactory.create(domain, asset,
          GSNPackage.Literals.ARGUMENT_ASSET__IDENTIFIER));
    }
    String nodeContent = element.getContent();
    if (nodeContent != null) {
      asset.setContent(nodeContent);
    } else {
      ErrorReporter.report(FeatureIssueFactory.create(domain, asset, GSNPackage.Literals.ARGUMENT_ASSET__CONTENT));
    }
  }

  private void addReasoning(Module module, ArgumentReasoning element) {
    addAsset(module, element, GSNFactory.eINSTANCE.createStrategy());
    addInferences(element);
  }

  private void addEvidence(Module module, AssertedEvidence element) {
    // Every evidence source must be an InformationElement.
    if (element.getSource().isEmpty() || element.getTarget().isEmpty()) {
      throw new GsnException();
    }
    // Each target is linked to each source, so two sources and one target give two SupportedBy
    // links with the same id and content. A non-InformationElement source throws only when
    // reached, after earlier pairs are linked.
    for (ArgumentElement target : element.getTarget()) {
      for (ArgumentElement source : element.getSource()) {
        if (source instanceof InformationElement) {
          addEvidenceAsset(module, source);
          addLink(element, source, target);
        } else {
          throw new GsnException();
        }
      }
    }
  }

  private void addEvidenceAsset(Module module, ArgumentElement source) {
    // A source shared by several evidence elements, or listed later as a top-level
    // InformationElement, gets only one Solution.
    if (isConverted(source)) {
      return;
    }
    addAsset(module, source, GSNFactory.eINSTANCE.createSolution());
  }

  private void addContextElement(Module module, ArgumentElement element) {
    if (isConverted(element)) {
      return;
    }
    addAsset(module, element, GSNFactory.eINSTANCE.createContext());
  }

  private void addAssumedClaim(Module module, Claim element) {
    addAsset(module, element, GSNFactory.eINSTANCE.createAssumption());
  }

  private void addInferences(ArgumentReasoning reasoning) {
    /*
     * Several inferences may be described by the same ArgumentReasoning.
     * To avoid duplicate links, remember what is already linked.
     */
    Collection<ArgumentElement> linkedClaimsAndStrategies = new HashSet<ArgumentElement>();
    Collection<ArgumentElement> contextElements = new HashSet<ArgumentElement>();
    // The dedup sets span all described inferences, so two inferences targeting claim C give one
    // link from C to the strategy. A source shared by both keeps the first inference's id and
    // content.
    for (AssertedInference inference : reasoning.getDescribedInference()) {
      inferenceReasonings.put(inference, reasoning);
      if (inference.getSource().isEmpty() || inference.getTarget().isEmpty()) {
        throw new GsnException();
      }
      for (ArgumentElement claim : inference.getTarget()) {
        if (linkedClaimsAndStrategies.add(claim)) {
          // This link has no SACM element of its own, so it gets an empty id and content.
          addLink(null, reasoning, claim);
        }
      }
      for (ArgumentElement context : inference.getSource()) {
        if (contextElements.add(context)) {
          addLink(inference, context, reasoning);
        }
      }
    }
  }

  private void addInference(AssertedInference element) {
    if (inferenceReasonings.get(element) != null) {
      return; // already converted
    }
    if (element.getSource().isEmpty() || element.getTarget().isEmpty()) {
      throw new GsnException();
    }
    // Without a reasoning, each target is supported directly by each source, and every link
    // carries the inference's id and content.
    for (ArgumentElement claim : element.getTarget()) {
      for (ArgumentElement context : element.getSource()) {
        addLink(element, context, claim);
      }
    }
  }

  /**
   * Reverses the SACM direction: the SupportedBy runs from the target's node to the source's node
   * and is stored in the target node's module. Both nodes come from elementAssets, so both must
   * have been converted before this call.
   */
  private void addLink(ArgumentElement element, ArgumentElement source, ArgumentElement target) {
    final ArgumentAsset targetAsset = elementAssets.get(target);
    final ArgumentAsset sourceAsset = elementAssets.get(source);
    if (!RelationshipRules.isValidSupportedBy(targetAsset, sourceAsset)) {
      throw new GsnException();
    }
    Relationship relation = GSNFactory.eINSTANCE.createSupportedBy();
    relation.setSource(targetAsset);
    relation.setTarget(sourceAsset);
    ((Module) targetAsset.eContainer()).getElements().add(relation);
    if (element != null) {
      setRelationshipId(relation, element.getId());
      setRelationshipContent(relation, element.getContent());
    } else {
      // Empty strings are set because the setters below skip only null.
      setRelationshipId(relation, "");
      setRelationshipContent(relation, "");
    }
  }

  private void addContext(AssertedContext element) {
    if (element.getSource().isEmpty() || element.getTarget().isEmpty()) {
      throw new GsnException();
    }
    for (ArgumentElement target : element.getTarget()) {
      for (ArgumentElement source : element.getSource()) {
        addContextLink(element, source, target);
      }
    }
  }

  /**
   * Like addLink, the InContextOf runs from the target's node to the source's node.
   */
  private void addContextLink(AssertedContext element, ArgumentElement source, ArgumentElement target) {
    final ArgumentAsset targetAsset = elementAssets.get(target);
    ArgumentAsset sourceAsset = elementAssets.get(source);

    // A claim used as context is converted again as a non-goal node. One already linked stays a
    // Goal, so that its links keep their node and the rule below rejects it.
    if (sourceAsset instanceof Goal && ReferenceLookup.getNonNavigableInverseReferences(sourceAsset).isEmpty()) {
      Goal g = (Goal) sourceAsset;
      Module m = (Module) g.eContainer();
      m.getElements().remove(g);
      // addClaimNode overwrites the claim's entry in elementAssets, so the re-read yields the new
      // node. The cast holds because Goals are created only from claims.
      addClaimNode(m, (Claim) source);
      sourceAsset = elementAssets.get(source);
    }

    if (!RelationshipRules.isValidInContextOf(targetAsset, sourceAsset)) {
      throw new GsnException();
    }
    Relationship context = GSNFactory.eINSTANCE.createInContextOf();
    ((Module) targetAsset.eContainer()).getElements().add(context);
    context.setSource(targetAsset);
    context.setTarget(sourceAsset);
    setRelationshipId(context, element.getId());
    setRelationshipContent(context, element.getContent());
  }

  /**
   * Picks the node type that replaces a context claim; a subclass can override it.
   */
  protected void addClaimNode(Module container, Claim source) {
    addAsset(container, source, GSNFactory.eINSTANCE.createJustification());
  }

  private void setRelationshipId(Relationship link, String value) {
    if (value != null) {
      link.setIdentifier(value);
    }
  }

  private void setRelationshipContent(Relationship link, String value) {
    if (value != null) {
      ExtensionProperties.setContent(link, value);
    }
  }

  private String idOf(ArgumentElement element) {
    String id = element.getId();
    return Strings.emptyToNull(id);
  }

  private boolean isConverted(ArgumentElement element) {
    return elementAssets.containsKey(element);
  }

  private class ElementOrderComparator<T> implements Comparator<T> {

    @Override
    public int compare(Object a, Object b) {
      // Ranks lie between 1 and 9, so subtraction cannot overflow. A Claim against an
      // AssertedInference gives 1 - 4 = -3, placing the claim first.
      return rankOf(a) - rankOf(b);
    }

    private int rankOf(Object e) {
      if (e instanceof Claim) {
        return 1;
      }
      if (e instanceof ArgumentReasoning) {
        return 2;
      }
      if (e instanceof AssertedEvidence) {
        return 2;
      }
      if (e instanceof InformationElement) {
        return 3;
      }
      if (e instanceof AssertedInference) {
        return 4;
      }
      if (e instanceof AssertedContext) {
        return 4;
      }
      // Elements of any other kind sort last and are then ignored by addElement.
      return 9;
    }
  }
}

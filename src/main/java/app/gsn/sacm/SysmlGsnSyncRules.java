/*
 * Builds a pair of synchronization rules, one per direction, that keep a SysML requirement's
 * base-class name and a GSN goal's content in step. createRule chooses a rule by the URI fragment,
 * and an unknown or missing fragment gives null. Each rule gets a localized name, a single path
 * entry from one side to the other, and a reverse rule that is only a proxy naming the opposite
 * rule.
 */
package app.gsn.sacm;

import java.util.Objects;

import net.dalvavo.gsn.model.GSNPackage;
import net.dalvavo.gsn.model.provider.GSNEditPlugin;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.PathSynchronizationEntry;
import net.dalvavo.model.extension.SynchronizationRule;
import net.dalvavo.sysml15.sysml.provider.SysMLEditPlugin;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.uml2.uml.UMLPackage;

public class SysmlGsnSyncRules implements SynchronizationRule.Factory {

	public SynchronizationRule createRule(URI ruleUri) {
		// A URI without a fragment maps to the empty string, which matches no case.
		String ruleId = Objects.toString(ruleUri.fragment(), "");
		switch (ruleId) {
		case "SysMLRequirementToGSNGoal":
			return createSysmlToGsnRule(ruleUri);
		case "GSNGoalToSysMLRequirement":
			return createGsnToSysmlRule(ruleUri);
		}
		return null;
	}

	private SynchronizationRule createSysmlToGsnRule(URI reverseRuleUri) {
		SynchronizationRule rule = ExtensionFactory.eINSTANCE.createSynchronizationRule();
		// NLS.bind fills {0} and {1} with the plugins' localized type names for Requirement and
		// Goal.
		rule.setName(NLS.bind("SysML {0} <-> GSN {1}",
				SysMLEditPlugin.getInstance().getString("_UI_Requirement_type"),
				GSNEditPlugin.getInstance().getString("_UI_Goal_type")));

		// The reverse rule is referenced by proxy instead of built here. Building it directly
		// would call createGsnToSysmlRule, which would build this rule again, without end.
		linkReverseRule(rule, reverseRuleUri.appendFragment("GSNGoalToSysMLRequirement"));

		PathSynchronizationEntry pathEntry = ExtensionFactory.eINSTANCE.createPathSynchronizationEntry();
		// The source path runs from the requirement through its base class to the UML name, and
		// the target is a Goal's content.
		pathEntry.setSourcePath(PathUtil.toPath(ModelPaths.start().from(RequirementsPackage.Literals.REQUIREMENT__BASE_CLASS)
					.then(RequirementsPackage.Literals.REQUIREMENT__BASE_CLASS)
					.then(UMLPackage.Literals.NAMED_ELEMENT__NAME)
					.build()));
		pathEntry.setTargetPath(PathUtil.toPath(ModelPaths.start()
				.then(GSNPackage.Literals.GOAL, GSNPackage.Literals.ARGUMENT_ASSET__CONTENT)
				.build()));
		rule.getEntries().add(pathEntry);

		return rule;
	}

	private SynchronizationRule createGsnToSysmlRule(URI reverseRuleUri) {
		SynchronizationRule rule = ExtensionFactory.eINSTANCE.createSynchronizationRule();
		rule.setName(NLS.bind("GSN {0} <-> SysML {1}",
				GSNEditPlugin.getInstance().getString("_UI_Goal_type"),
				SysMLEditPlugin.getInstance().getString("_UI_Requirement_type")));

		linkReverseRule(rule, reverseRuleUri.appendFragment("SysMLRequirementToGSNGoal"));

		PathSynchronizationEntry pathEntry = ExtensionFactory.eINSTANCE.createPathSynchronizationEntry();
		// Mirror of createSysmlToGsnRule: the goal's content is the source and the requirement's
		// base-class name is the target.
		pathEntry.setSourcePath(PathUtil.toPath(ModelPaths.start()
				.then(GSNPackage.Literals.GOAL, GSNPackage.Literals.ARGUMENT_ASSET__CONTENT)
				.build()));
		pathEntry.setTargetPath(PathUtil.toPath(ModelPaths.start()
				.from(RequirementsPackage.Literals.REQUIREMENT__BASE_CLASS)
				.then(RequirementsPackage.Literals.REQUIREMENT__BASE_CLASS)
				.then(UMLPackage.Literals.NAMED_ELEMENT__NAME)
				.build()));
		rule.getEntries().add(pathEntry);

		return rule;
	}


	private void linkReverseRule(SynchronizationRule rule, URI proxyUri) {
		// The reverse rule is an empty rule that carries only proxyUri, so it names the opposite
		// rule by URI.
		SynchronizationRule reverseRule = ExtensionFactory.eINSTANCE.createSynchronizationRule();
		((InternalEObject) reverseRule).eSetProxyURI(proxyUri);
		rule.setReverseRule(reverseRule);
	}
}

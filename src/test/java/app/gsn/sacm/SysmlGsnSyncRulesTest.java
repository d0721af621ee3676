/*
 * Checks that SysmlGsnSyncRules.createRule chooses a rule from the URI fragment. The two known
 * fragments give mirrored rules that pair a Requirement's base class name with a Goal's content.
 * Each rule points to the other as an unresolved proxy. An unknown fragment, or no fragment at
 * all, gives null.
 */
package app.gsn.sacm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalvavo.model.extension.PathSynchronizationEntry;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.junit.jupiter.api.Test;

class SysmlGsnSyncRulesTest {

	/**
	 * Base rules URI; each test varies only the fragment appended to it.
	 */
	static final URI RULES = URI.createURI("platform:/plugin/net.dalvavo.gsn.integration/rules.xmi");

	@Test
	void requirementToGoalRule() {
		SynchronizationRule rule = new SysmlGsnSyncRules().createRule(RULES.appendFragment("SysMLRequirementToGSNGoal"));

		assertEquals("SysML Requirement <-> GSN Goal", rule.getName());
		PathSynchronizationEntry entry = rule.getEntries().get(0);
		assertEquals("Requirement/base_Class/name", entry.getSourcePath());
		assertEquals("Goal/content", entry.getTargetPath());
		// The reverse rule is left as a proxy, and its URI is the same base with the mirrored
		// fragment, so nothing is loaded to resolve it here.
		assertTrue(rule.getReverseRule().eIsProxy());
		assertEquals(RULES.appendFragment("GSNGoalToSysMLRequirement"), ((InternalEObject) rule.getReverseRule()).eProxyURI());
	}

	@Test
	void goalToRequirementRuleMirrorsIt() {
		SynchronizationRule rule = new SysmlGsnSyncRules().createRule(RULES.appendFragment("GSNGoalToSysMLRequirement"));

		assertEquals("GSN Goal <-> SysML Requirement", rule.getName());
		PathSynchronizationEntry entry = rule.getEntries().get(0);
		assertEquals("Goal/content", entry.getSourcePath());
		assertEquals("Requirement/base_Class/name", entry.getTargetPath());
		// The reverse proxy of this rule points back to the first rule's fragment, so the two
		// rules reference each other.
		assertEquals(RULES.appendFragment("SysMLRequirementToGSNGoal"), ((InternalEObject) rule.getReverseRule()).eProxyURI());
	}

	@Test
	void unknownOrMissingFragmentGivesNoRule() {
		assertNull(new SysmlGsnSyncRules().createRule(RULES.appendFragment("Other")));
		assertNull(new SysmlGsnSyncRules().createRule(RULES));
	}
}

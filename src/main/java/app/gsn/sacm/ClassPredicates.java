package app.gsn.sacm;

/** Tests on UML classes. */
public final class ClassPredicates {

	private ClassPredicates() {
	}

	/** A class that carries the SysML «Requirement» stereotype stands for a goal. */
	public static boolean isGoalClass(org.eclipse.uml2.uml.Class cls) {
		// Matches the stereotype by name only, so a «Requirement» from any applied profile counts.
		return cls.getAppliedStereotypes().stream().anyMatch(stereotype -> "Requirement".equals(stereotype.getName()));
	}
}

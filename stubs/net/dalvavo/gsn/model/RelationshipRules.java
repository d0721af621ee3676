/*
 * Stand-in for the host tool's GSN rules: which nodes a SupportedBy or InContextOf may join.
 */
package net.dalvavo.gsn.model;

public final class RelationshipRules {

	private RelationshipRules() {
	}

	public static boolean isValidSupportedBy(ArgumentAsset supported, ArgumentAsset supporter) {
		return (supported instanceof Goal || supported instanceof Strategy)
				&& (supporter instanceof Goal || supporter instanceof Strategy || supporter instanceof Solution);
	}

	public static boolean isValidInContextOf(ArgumentAsset subject, ArgumentAsset context) {
		return (subject instanceof Goal || subject instanceof Strategy)
				&& (context instanceof Context || context instanceof Assumption || context instanceof Justification);
	}
}

/*
 * Stand-in for the host tool's SysML notation: the presentation types of SysML elements.
 */
package net.dalvavo.sysml15.sysml.notation;

public class SysMLNotationFactory {

	public static final SysMLNotationFactory INSTANCE = new SysMLNotationFactory();

	private static final String REQUIREMENT_TYPE = "SysMLRequirement";

	public Object getRequirementType() {
		return REQUIREMENT_TYPE;
	}
}

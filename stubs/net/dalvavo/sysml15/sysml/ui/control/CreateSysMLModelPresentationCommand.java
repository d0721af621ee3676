/*
 * Stand-in for the host tool's SysML presentation creation: presentations of requirements.
 */
package net.dalvavo.sysml15.sysml.ui.control;

import net.dalvavo.jomt.jcontrol.CreateModelPresentationCommand;
import net.dalvavo.sysml15.sysml.notation.SysMLNotationFactory;

public class CreateSysMLModelPresentationCommand extends CreateModelPresentationCommand {

	@Override
	protected Object getPresentationType() {
		return SysMLNotationFactory.INSTANCE.getRequirementType();
	}
}

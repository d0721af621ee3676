/*
 * Makes sure a project is open before importing, creating one through a child command when needed;
 * the import is undoable and does nothing afterwards.
 */
package net.dalvavo.gsn.integration.control;

import app.gsn.sacm.ProjectManagerHolder;

import net.dalvavo.jomt.jcontrol.CreateNewPrjSeqCommand;
import net.dalvavo.jomt.jcontrol.ImportXMICommand;

public class GsnImportXMICommand extends ImportXMICommand {

  /** Creates a new project if none is open; false if that fails. */
  @Override
  protected boolean prepareProject() {
    if (ProjectManagerHolder.instance.getCurrentProject() == null) {
      executeChild(new CreateNewPrjSeqCommand());
      // Checked again because the child command may finish without opening a project.
      if (ProjectManagerHolder.instance.getCurrentProject() == null) {
        return false;
      }
    }
    return true;
  }

  @Override
  protected boolean canUndo() {
    return true;
  }

  @Override
  protected void postImport() {
  }
}

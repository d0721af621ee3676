/*
 * The start: an example that does the host's part and no more. With no project open, it imports a
 * SACM file with the "Import XMI" command (which opens a project), selects the module that the
 * import added and exports it with the "Export XMI" command into a folder.
 * Usage: XmiRoundTripExample <SACM file> <output folder>
 */
package net.dalvavo.jomt;

import app.gsn.sacm.ProjectAccess;
import app.gsn.sacm.ProjectManagerHolder;

import java.io.File;
import java.util.List;

import net.dalvavo.gsn.integration.control.GsnExportXMICommand;
import net.dalvavo.gsn.integration.control.GsnImportXMICommand;
import net.dalvavo.gsn.model.Module;
import net.dalvavo.gsn.model.ModuleUtil;

import org.eclipse.emf.common.util.Diagnostic;

public final class XmiRoundTripExample {

	private XmiRoundTripExample() {
	}

	public static void main(String[] args) {
		Diagnostic diagnostic = new GsnImportXMICommand().execute(new File(args[0]));
		System.out.println("Import: " + (diagnostic.getSeverity() == Diagnostic.OK ? "OK"
				: diagnostic.getSeverity() >= Diagnostic.ERROR ? "ERROR" : "WARNING"));
		for (Diagnostic child : diagnostic.getChildren()) {
			System.out.println("  code " + child.getCode() + ": " + child.getMessage());
		}
		if (diagnostic.getSeverity() >= Diagnostic.ERROR) {
			return;
		}
		Module root = ModuleUtil.getModule(ProjectManagerHolder.instance.getCurrentProject().editingDomainHolder.getDomain());
		Module imported = (Module) root.getElements().get(root.getElements().size() - 1);
		ProjectAccess.instance.getSelectionModel().setSelectedObjects(List.of(imported));
		File folder = new File(args[1]);
		folder.mkdirs();
		System.out.println("Exported: " + new GsnExportXMICommand().execute(folder));
	}
}

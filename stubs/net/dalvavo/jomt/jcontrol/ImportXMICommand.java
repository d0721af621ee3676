/*
 * Stand-in for the host tool's "Import XMI" menu command: where the host asks for a file, this
 * takes one, and imports it into the current project with the importer registered for the
 * ServiceLoader.
 */
package net.dalvavo.jomt.jcontrol;

import app.gsn.sacm.AbstractSacmImporter;
import app.gsn.sacm.ProjectManagerHolder;

import java.io.File;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;

public abstract class ImportXMICommand {

	/** The import's diagnostic, or null when no project could be prepared. A file that fails to load is not merged. */
	public Diagnostic execute(File file) {
		if (!prepareProject()) {
			return null;
		}
		AbstractSacmImporter importer = ServiceLoader.load(AbstractSacmImporter.ImporterFactory.class).findFirst()
				.orElseThrow().createImporter();
		importer.loadArgumentation(URI.createFileURI(file.getAbsolutePath()), Map.of(), new NullProgressMonitor());
		if (importer.getDiagnostic().getSeverity() < Diagnostic.ERROR) {
			importer.mergeIntoProject(ProjectManagerHolder.instance.getCurrentProject().editingDomainHolder.getDomain()
					.getResourceSet(), new NullProgressMonitor());
			postImport();
		}
		return importer.getDiagnostic();
	}

	protected void executeChild(Runnable child) {
		child.run();
	}

	protected abstract boolean prepareProject();

	protected boolean canUndo() {
		return false;
	}

	protected abstract void postImport();
}

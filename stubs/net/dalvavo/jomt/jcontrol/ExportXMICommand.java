/*
 * Stand-in for the host tool's "Export XMI" menu command: where the host asks for a file, this
 * writes <default name>.xmi into a given folder with the exporter registered for the ServiceLoader.
 */
package net.dalvavo.jomt.jcontrol;

import app.gsn.sacm.AbstractSacmExporter;

import java.io.File;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public abstract class ExportXMICommand {

	/** The file written, or null when there is nothing to export. */
	public File execute(File folder) {
		EObject target = getExportTarget();
		if (target == null) {
			return null;
		}
		File file = new File(folder, getDefaultName(target) + ".xmi");
		AbstractSacmExporter exporter = ServiceLoader.load(AbstractSacmExporter.ExporterFactory.class).findFirst()
				.orElseThrow().createExporter();
		exporter.export(List.of(target), URI.createFileURI(file.getAbsolutePath()), new NullProgressMonitor());
		return file;
	}

	protected abstract EObject getExportTarget();

	protected abstract String getDefaultName(EObject exported);
}

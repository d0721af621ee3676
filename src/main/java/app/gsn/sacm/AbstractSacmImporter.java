package app.gsn.sacm;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Imports a SACM file into a project: it is loaded first, then merged into the project's resource
 * set. Problems are collected in the diagnostic, not thrown.
 */
public abstract class AbstractSacmImporter {

	/** Creates the importer that the "Import XMI" command uses (found through the ServiceLoader). */
	public interface ImporterFactory {
		AbstractSacmImporter createImporter();
	}

	/**
	 * One diagnostic for the importer's lifetime, so problems gathered by its calls add up in it.
	 */
	private final BasicDiagnostic diagnostic = new BasicDiagnostic();

	public Diagnostic getDiagnostic() {
		return diagnostic;
	}

	public abstract void loadArgumentation(URI importURI, Map<?, ?> options, IProgressMonitor monitor);

	/**
	 * Comes after loadArgumentation; merges what was loaded into the given set.
	 */
	public abstract void mergeIntoProject(ResourceSet resourceSet, IProgressMonitor monitor);
}

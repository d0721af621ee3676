package app.gsn.sacm;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Exports model elements as a SACM file. The elements are first copied with the copier of
 * {@link #createCopier()} into a resource of the export URI; the subclass then writes the file.
 */
public abstract class AbstractSacmExporter {

	/** Creates the exporter that the "Export XMI" command uses (found through the ServiceLoader). */
	public interface ExporterFactory {
		AbstractSacmExporter createExporter();
	}

	/**
	 * One resource set for the exporter's lifetime; each export adds its resource to it.
	 */
	private final ResourceSet resourceSet = new ResourceSetImpl();

	/** The exported elements, each mapped to its copy, in export order. */
	protected EcoreUtil.Copier resourceElements;

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	protected abstract EcoreUtil.Copier createCopier();

	public void export(Collection<? extends EObject> elements, URI exportURI, IProgressMonitor monitor) {
		// A new copier for each export, so resourceElements maps only this export's elements to
		// their copies.
		resourceElements = createCopier();
		Resource resource = resourceSet.createResource(exportURI);
		for (EObject element : elements) {
			// An element that yields no copy is left out of the resource.
			EObject copy = resourceElements.copy(element);
			if (copy != null) {
				resource.getContents().add(copy);
			}
		}
		// Called only after every copy is in the resource, so the subclass finds all of them in
		// resourceElements.
		exportArgumentation(exportURI, monitor);
	}

	public abstract void exportArgumentation(URI exportURI, IProgressMonitor monitor);
}

/*
 * Stand-in for the tool maker's SACM XMI loader (not served): loads the Argumentation of an XMI
 * file through EMF's XMI resource.
 */
package com.change_vision.dalvavo.extension.gsn.xmi;

import SACM.Argumentation.Argumentation;
import SACM.Argumentation.ArgumentationPackage;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class SacmLoader {

	private final String uri;

	public SacmLoader(String uri) {
		this.uri = uri;
	}

	/** Fails with an unchecked exception on a file that cannot be read or holds no Argumentation. */
	public Argumentation getArgumentation() {
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		resourceSet.getPackageRegistry().put(ArgumentationPackage.eNS_URI, ArgumentationPackage.Literals.ARGUMENTATION.getEPackage());
		Resource resource = new XMIResourceImpl(URI.createURI(uri));
		resourceSet.getResources().add(resource);
		try {
			resource.load(null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof Argumentation argumentation)) {
			throw new IllegalArgumentException(uri + " holds no SACM Argumentation");
		}
		return argumentation;
	}
}

/*
 * Stand-in for the tool maker's SACM XMI store (not served): saves an Argumentation as an XMI file
 * through EMF's XMI resource.
 */
package com.change_vision.dalvavo.extension.gsn.xmi;

import SACM.Argumentation.Argumentation;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class SacmStore {

	private final String uri;

	public SacmStore(String uri) {
		this.uri = uri;
	}

	public void store(Argumentation argumentation) throws IOException {
		Resource resource = new XMIResourceImpl(URI.createURI(uri));
		resource.getContents().add(argumentation);
		resource.save(null);
	}
}

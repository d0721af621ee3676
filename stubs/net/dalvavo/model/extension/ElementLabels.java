/*
 * Stand-in for the host tool's model extension (not served): the label of a model object, the
 * text that ExtensionProperties keeps with it.
 */
package net.dalvavo.model.extension;

import org.eclipse.emf.ecore.EObject;

public final class ElementLabels {

	private ElementLabels() {
	}

	public static String getLabel(EObject object) {
		return ExtensionProperties.getContent(object);
	}
}

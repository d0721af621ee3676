/*
 * Stand-in for the host tool's model extension (not served): the text of a model object that has
 * no content feature of its own (a GSN relationship), kept in an adapter on the object.
 */
package net.dalvavo.model.extension;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ExtensionProperties extends AdapterImpl {

	private String content;

	public static void setContent(EObject object, String content) {
		ExtensionProperties properties = (ExtensionProperties) EcoreUtil.getExistingAdapter(object, ExtensionProperties.class);
		if (properties == null) {
			properties = new ExtensionProperties();
			object.eAdapters().add(properties);
		}
		properties.content = content;
	}

	static String getContent(EObject object) {
		ExtensionProperties properties = (ExtensionProperties) EcoreUtil.getExistingAdapter(object, ExtensionProperties.class);
		return properties == null ? null : properties.content;
	}

	@Override
	public boolean isAdapterForType(Object type) {
		return type == ExtensionProperties.class;
	}
}

/*
 * Stand-in for the host tool's GSN model utilities: finds the root Module of a project.
 */
package net.dalvavo.gsn.model;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

public final class ModuleUtil {

	private ModuleUtil() {
	}

	/** The first Module at the root of the domain's resources, or null. */
	public static Module getModule(EditingDomain domain) {
		for (Resource resource : domain.getResourceSet().getResources()) {
			for (EObject root : resource.getContents()) {
				if (root instanceof Module module) {
					return module;
				}
			}
		}
		return null;
	}
}

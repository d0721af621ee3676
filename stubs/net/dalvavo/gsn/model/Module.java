/*
 * Stand-in for the host tool's GSN metamodel (not served): an EMF class whose features are those
 * that GSNPackage builds in code.
 */
package net.dalvavo.gsn.model;

import org.eclipse.emf.common.util.EList;

public class Module extends ArgumentAsset {

	protected Module() {
		super(GSNPackage.Literals.MODULE);
	}

	@SuppressWarnings("unchecked")
	public EList<ArgumentationElement> getElements() {
		return (EList<ArgumentationElement>) eGet(GSNPackage.Literals.MODULE__ELEMENTS);
	}
}

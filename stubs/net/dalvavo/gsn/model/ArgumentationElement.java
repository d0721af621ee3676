/*
 * Stand-in for the host tool's GSN metamodel (not served): an EMF class whose features are those
 * that GSNPackage builds in code.
 */
package net.dalvavo.gsn.model;

import org.eclipse.emf.ecore.EClass;

public abstract class ArgumentationElement extends GSNElement {

	protected ArgumentationElement(EClass eClass) {
		super(eClass);
	}
}

/*
 * Stand-in for the host tool's GSN metamodel (not served): an EMF class whose features are those
 * that GSNPackage builds in code.
 */
package net.dalvavo.gsn.model;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public abstract class GSNElement extends DynamicEObjectImpl {

	protected GSNElement(EClass eClass) {
		super(eClass);
	}
}

/*
 * Stand-in for the host tool's presentation model: a UML diagram, whose model element is the model
 * that owns it.
 */
package net.dalvavo.jmodel;

import net.dalvavo.dd.di.Diagram;

import org.eclipse.emf.ecore.EObject;

public class UMLDiagram extends Diagram {

	public EObject getOwnerModel() {
		return getModelElement();
	}
}

/*
 * Stand-in for the host tool's GSN metamodel (not served): an EMF class whose features are those
 * that GSNPackage builds in code.
 */
package net.dalvavo.gsn.model;

import org.eclipse.emf.ecore.EClass;

public abstract class Relationship extends ArgumentationElement {

	protected Relationship(EClass eClass) {
		super(eClass);
	}

	public String getIdentifier() {
		return (String) eGet(GSNPackage.Literals.RELATIONSHIP__IDENTIFIER);
	}

	public void setIdentifier(String identifier) {
		eSet(GSNPackage.Literals.RELATIONSHIP__IDENTIFIER, identifier);
	}

	public ArgumentAsset getSource() {
		return (ArgumentAsset) eGet(GSNPackage.Literals.RELATIONSHIP__SOURCE);
	}

	public void setSource(ArgumentAsset source) {
		eSet(GSNPackage.Literals.RELATIONSHIP__SOURCE, source);
	}

	public ArgumentAsset getTarget() {
		return (ArgumentAsset) eGet(GSNPackage.Literals.RELATIONSHIP__TARGET);
	}

	public void setTarget(ArgumentAsset target) {
		eSet(GSNPackage.Literals.RELATIONSHIP__TARGET, target);
	}
}

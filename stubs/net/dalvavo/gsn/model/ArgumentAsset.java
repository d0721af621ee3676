/*
 * Stand-in for the host tool's GSN metamodel (not served): an EMF class whose features are those
 * that GSNPackage builds in code.
 */
package net.dalvavo.gsn.model;

import org.eclipse.emf.ecore.EClass;

public abstract class ArgumentAsset extends ArgumentationElement {

	protected ArgumentAsset(EClass eClass) {
		super(eClass);
	}

	public String getIdentifier() {
		return (String) eGet(GSNPackage.Literals.ARGUMENT_ASSET__IDENTIFIER);
	}

	public void setIdentifier(String identifier) {
		eSet(GSNPackage.Literals.ARGUMENT_ASSET__IDENTIFIER, identifier);
	}

	public String getContent() {
		return (String) eGet(GSNPackage.Literals.ARGUMENT_ASSET__CONTENT);
	}

	public void setContent(String content) {
		eSet(GSNPackage.Literals.ARGUMENT_ASSET__CONTENT, content);
	}
}

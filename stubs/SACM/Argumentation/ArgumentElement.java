/*
 * Stand-in for the SACM Argumentation metamodel (outside, not served): an EMF class whose features
 * are those that ArgumentationPackage builds in code.
 */
package SACM.Argumentation;

import org.eclipse.emf.ecore.EClass;

public abstract class ArgumentElement extends ArgumentationElement {

	protected ArgumentElement(EClass eClass) {
		super(eClass);
	}

	public String getId() {
		return (String) eGet(ArgumentationPackage.Literals.ARGUMENT_ELEMENT__ID);
	}

	public void setId(String id) {
		eSet(ArgumentationPackage.Literals.ARGUMENT_ELEMENT__ID, id);
	}

	public String getContent() {
		return (String) eGet(ArgumentationPackage.Literals.ARGUMENT_ELEMENT__CONTENT);
	}

	public void setContent(String content) {
		eSet(ArgumentationPackage.Literals.ARGUMENT_ELEMENT__CONTENT, content);
	}
}

/*
 * Stand-in for the SACM Argumentation metamodel (outside, not served): an EMF class whose features
 * are those that ArgumentationPackage builds in code.
 */
package SACM.Argumentation;

import org.eclipse.emf.common.util.EList;

public class Argumentation extends ArgumentationElement {

	protected Argumentation() {
		super(ArgumentationPackage.Literals.ARGUMENTATION);
	}

	public String getId() {
		return (String) eGet(ArgumentationPackage.Literals.ARGUMENTATION__ID);
	}

	public void setId(String id) {
		eSet(ArgumentationPackage.Literals.ARGUMENTATION__ID, id);
	}

	public String getDescription() {
		return (String) eGet(ArgumentationPackage.Literals.ARGUMENTATION__DESCRIPTION);
	}

	public void setDescription(String description) {
		eSet(ArgumentationPackage.Literals.ARGUMENTATION__DESCRIPTION, description);
	}

	@SuppressWarnings("unchecked")
	public EList<ArgumentElement> getArgumentElement() {
		return (EList<ArgumentElement>) eGet(ArgumentationPackage.Literals.ARGUMENTATION__ARGUMENT_ELEMENT);
	}
}

/*
 * Stand-in for the SACM Argumentation metamodel (outside, not served): an EMF class whose features
 * are those that ArgumentationPackage builds in code.
 */
package SACM.Argumentation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public abstract class AssertedRelationship extends ArgumentElement {

	protected AssertedRelationship(EClass eClass) {
		super(eClass);
	}

	@SuppressWarnings("unchecked")
	public EList<ArgumentElement> getSource() {
		return (EList<ArgumentElement>) eGet(ArgumentationPackage.Literals.ASSERTED_RELATIONSHIP__SOURCE);
	}

	@SuppressWarnings("unchecked")
	public EList<ArgumentElement> getTarget() {
		return (EList<ArgumentElement>) eGet(ArgumentationPackage.Literals.ASSERTED_RELATIONSHIP__TARGET);
	}
}

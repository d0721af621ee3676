/*
 * Stand-in for the SACM Argumentation metamodel (outside, not served): an EMF class whose features
 * are those that ArgumentationPackage builds in code.
 */
package SACM.Argumentation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public abstract class ArgumentationElement extends DynamicEObjectImpl {

	protected ArgumentationElement(EClass eClass) {
		super(eClass);
	}
}

/*
 * Stand-in for the SACM Argumentation metamodel (outside, not served): an EMF class whose features
 * are those that ArgumentationPackage builds in code.
 */
package SACM.Argumentation;

public class InformationElement extends ArgumentElement {

	protected InformationElement() {
		super(ArgumentationPackage.Literals.INFORMATION_ELEMENT);
	}
}

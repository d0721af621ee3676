/*
 * Stand-in for the SACM Argumentation metamodel (outside, not served): an EMF class whose features
 * are those that ArgumentationPackage builds in code.
 */
package SACM.Argumentation;

public class Claim extends ArgumentElement {

	protected Claim() {
		super(ArgumentationPackage.Literals.CLAIM);
	}

	public boolean getAssumed() {
		return (Boolean) eGet(ArgumentationPackage.Literals.CLAIM__ASSUMED);
	}

	public void setAssumed(boolean assumed) {
		eSet(ArgumentationPackage.Literals.CLAIM__ASSUMED, assumed);
	}

	public boolean getToBeSupported() {
		return (Boolean) eGet(ArgumentationPackage.Literals.CLAIM__TO_BE_SUPPORTED);
	}

	public void setToBeSupported(boolean toBeSupported) {
		eSet(ArgumentationPackage.Literals.CLAIM__TO_BE_SUPPORTED, toBeSupported);
	}
}

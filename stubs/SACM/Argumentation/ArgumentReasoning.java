/*
 * Stand-in for the SACM Argumentation metamodel (outside, not served): an EMF class whose features
 * are those that ArgumentationPackage builds in code.
 */
package SACM.Argumentation;

import org.eclipse.emf.common.util.EList;

public class ArgumentReasoning extends ArgumentElement {

	protected ArgumentReasoning() {
		super(ArgumentationPackage.Literals.ARGUMENT_REASONING);
	}

	@SuppressWarnings("unchecked")
	public EList<AssertedInference> getDescribedInference() {
		return (EList<AssertedInference>) eGet(ArgumentationPackage.Literals.ARGUMENT_REASONING__DESCRIBED_INFERENCE);
	}
}

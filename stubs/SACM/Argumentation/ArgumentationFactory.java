/*
 * Stand-in for the SACM Argumentation metamodel (outside, not served): the factory of its classes,
 * also used by EMF when it loads them.
 */
package SACM.Argumentation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class ArgumentationFactory extends EFactoryImpl {

	public static final ArgumentationFactory eINSTANCE = new ArgumentationFactory();

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
		case "Argumentation": return createArgumentation();
		case "Claim": return createClaim();
		case "ArgumentReasoning": return createArgumentReasoning();
		case "InformationElement": return createInformationElement();
		case "AssertedInference": return createAssertedInference();
		case "AssertedEvidence": return createAssertedEvidence();
		case "AssertedContext": return createAssertedContext();
		default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Argumentation createArgumentation() {
		return new Argumentation();
	}

	public Claim createClaim() {
		return new Claim();
	}

	public ArgumentReasoning createArgumentReasoning() {
		return new ArgumentReasoning();
	}

	public InformationElement createInformationElement() {
		return new InformationElement();
	}

	public AssertedInference createAssertedInference() {
		return new AssertedInference();
	}

	public AssertedEvidence createAssertedEvidence() {
		return new AssertedEvidence();
	}

	public AssertedContext createAssertedContext() {
		return new AssertedContext();
	}
}

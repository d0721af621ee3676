/*
 * Stand-in for the SACM Argumentation metamodel (outside, not served): its EPackage, built in
 * code, with the literals of its classes and features.
 */
package SACM.Argumentation;

import net.dalvavo.emf.common.ecore.EPackageBuilder;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Unlike a generated EMF package, this class is not itself an EPackage and has no eINSTANCE. The
 * EPackage gets its classes and features when Literals is first initialized, and it is reached
 * through any literal's getEPackage(), as SacmLoader does.
 */
public final class ArgumentationPackage {

	public static final String eNS_URI = "http://www.omg.org/spec/SACM/2.0/Argumentation";

	private static final EPackageBuilder BUILDER = new EPackageBuilder("ARGUMENTATION", eNS_URI,
			ArgumentationFactory.eINSTANCE);

	private ArgumentationPackage() {
	}

	public interface Literals {
		EClass ARGUMENTATION_ELEMENT = BUILDER.eClass("ArgumentationElement", true);
		EClass ARGUMENT_ELEMENT = BUILDER.eClass("ArgumentElement", true, ARGUMENTATION_ELEMENT);
		EAttribute ARGUMENT_ELEMENT__ID = BUILDER.attribute(ARGUMENT_ELEMENT, "id", EcorePackage.Literals.ESTRING);
		EAttribute ARGUMENT_ELEMENT__CONTENT = BUILDER.attribute(ARGUMENT_ELEMENT, "content", EcorePackage.Literals.ESTRING);
		EClass CLAIM = BUILDER.eClass("Claim", false, ARGUMENT_ELEMENT);
		EAttribute CLAIM__ASSUMED = BUILDER.attribute(CLAIM, "assumed", EcorePackage.Literals.EBOOLEAN);
		EAttribute CLAIM__TO_BE_SUPPORTED = BUILDER.attribute(CLAIM, "toBeSupported", EcorePackage.Literals.EBOOLEAN);
		EClass INFORMATION_ELEMENT = BUILDER.eClass("InformationElement", false, ARGUMENT_ELEMENT);
		EClass ASSERTED_RELATIONSHIP = BUILDER.eClass("AssertedRelationship", true, ARGUMENT_ELEMENT);
		EReference ASSERTED_RELATIONSHIP__SOURCE = BUILDER.reference(ASSERTED_RELATIONSHIP, "source", ARGUMENT_ELEMENT, true, false);
		EReference ASSERTED_RELATIONSHIP__TARGET = BUILDER.reference(ASSERTED_RELATIONSHIP, "target", ARGUMENT_ELEMENT, true, false);
		EClass ASSERTED_INFERENCE = BUILDER.eClass("AssertedInference", false, ASSERTED_RELATIONSHIP);
		EClass ASSERTED_EVIDENCE = BUILDER.eClass("AssertedEvidence", false, ASSERTED_RELATIONSHIP);
		EClass ASSERTED_CONTEXT = BUILDER.eClass("AssertedContext", false, ASSERTED_RELATIONSHIP);
		EClass ARGUMENT_REASONING = BUILDER.eClass("ArgumentReasoning", false, ARGUMENT_ELEMENT);
		EReference ARGUMENT_REASONING__DESCRIBED_INFERENCE = BUILDER.reference(ARGUMENT_REASONING, "describedInference", ASSERTED_INFERENCE, true, false);
		EClass ARGUMENTATION = BUILDER.eClass("Argumentation", false, ARGUMENTATION_ELEMENT);
		EAttribute ARGUMENTATION__ID = BUILDER.attribute(ARGUMENTATION, "id", EcorePackage.Literals.ESTRING);
		EAttribute ARGUMENTATION__DESCRIPTION = BUILDER.attribute(ARGUMENTATION, "description", EcorePackage.Literals.ESTRING);
		EReference ARGUMENTATION__ARGUMENT_ELEMENT = BUILDER.reference(ARGUMENTATION, "argumentElement", ARGUMENT_ELEMENT, true, true);
	}
}

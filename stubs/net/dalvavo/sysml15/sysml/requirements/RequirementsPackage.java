/*
 * Stand-in for the host tool's SysML 1.5 profile (not served): a "SysML" UML profile defined in
 * code whose "Requirement" stereotype extends Class. With no UML metamodel resources served, the
 * stereotype's base_Class reference is added to its definition by hand.
 */
package net.dalvavo.sysml15.sysml.requirements;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public final class RequirementsPackage {

	/** The SysML profile, defined, to be applied to models. */
	public static final Profile PROFILE = UMLFactory.eINSTANCE.createProfile();

	private static final EReference BASE_CLASS = defineRequirement();

	private RequirementsPackage() {
	}

	public interface Literals {
		EReference REQUIREMENT__BASE_CLASS = BASE_CLASS;
	}

	private static EReference defineRequirement() {
		PROFILE.setName("SysML");
		Stereotype requirement = PROFILE.createOwnedStereotype("Requirement", false);
		PROFILE.define();
		EReference baseClass = EcoreFactory.eINSTANCE.createEReference();
		baseClass.setName("base_Class");
		baseClass.setEType(UMLPackage.Literals.CLASS);
		EClass definition = requirement.getDefinition();
		definition.getEStructuralFeatures().add(baseClass);
		return baseClass;
	}
}

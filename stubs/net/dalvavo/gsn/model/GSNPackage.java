/*
 * Stand-in for the host tool's GSN metamodel (not served): the one EPackage of the GSN model,
 * built in code, with the literals of its classes and features.
 */
package net.dalvavo.gsn.model;

import net.dalvavo.emf.common.ecore.EPackageBuilder;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Unlike a generated EMF package, this class is not itself an EPackage and has no eINSTANCE. The
 * EPackage that Literals fills is reached through any literal's getEPackage().
 */
public final class GSNPackage {

	public static final String eNS_URI = "http://www.dalvavo.net/gsn";

	private static final EPackageBuilder BUILDER = new EPackageBuilder("gsn", eNS_URI, GSNFactory.eINSTANCE);

	private GSNPackage() {
	}

	public interface Literals {
		EClass GSN_ELEMENT = BUILDER.eClass("GSNElement", true);
		EClass ARGUMENTATION_ELEMENT = BUILDER.eClass("ArgumentationElement", true, GSN_ELEMENT);
		EClass ARGUMENT_ASSET = BUILDER.eClass("ArgumentAsset", true, ARGUMENTATION_ELEMENT);
		EAttribute ARGUMENT_ASSET__IDENTIFIER = BUILDER.attribute(ARGUMENT_ASSET, "identifier", EcorePackage.Literals.ESTRING);
		EAttribute ARGUMENT_ASSET__CONTENT = BUILDER.attribute(ARGUMENT_ASSET, "content", EcorePackage.Literals.ESTRING);
		EClass GOAL = BUILDER.eClass("Goal", false, ARGUMENT_ASSET);
		EAttribute GOAL__UNDEVELOPED = BUILDER.attribute(GOAL, "undeveloped", EcorePackage.Literals.EBOOLEAN);
		EClass STRATEGY = BUILDER.eClass("Strategy", false, ARGUMENT_ASSET);
		EClass SOLUTION = BUILDER.eClass("Solution", false, ARGUMENT_ASSET);
		EClass CONTEXT = BUILDER.eClass("Context", false, ARGUMENT_ASSET);
		EClass JUSTIFICATION = BUILDER.eClass("Justification", false, ARGUMENT_ASSET);
		EClass ASSUMPTION = BUILDER.eClass("Assumption", false, ARGUMENT_ASSET);
		EClass MODULE = BUILDER.eClass("Module", false, ARGUMENT_ASSET);
		EReference MODULE__ELEMENTS = BUILDER.reference(MODULE, "elements", ARGUMENTATION_ELEMENT, true, true);
		EClass RELATIONSHIP = BUILDER.eClass("Relationship", true, ARGUMENTATION_ELEMENT);
		EAttribute RELATIONSHIP__IDENTIFIER = BUILDER.attribute(RELATIONSHIP, "identifier", EcorePackage.Literals.ESTRING);
		EReference RELATIONSHIP__SOURCE = BUILDER.reference(RELATIONSHIP, "source", ARGUMENT_ASSET, false, false);
		EReference RELATIONSHIP__TARGET = BUILDER.reference(RELATIONSHIP, "target", ARGUMENT_ASSET, false, false);
		EClass SUPPORTED_BY = BUILDER.eClass("SupportedBy", false, RELATIONSHIP);
		EClass IN_CONTEXT_OF = BUILDER.eClass("InContextOf", false, RELATIONSHIP);
	}
}

package app.gsn.sacm;

import net.dalvavo.dd.di.Diagram;
import net.dalvavo.jmodel.UMLDiagram;

import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/** Finds the SysML «Requirement» stereotype among the profiles applied around a diagram or namespace. */
public final class RequirementStereotypes {

	private RequirementStereotypes() {
	}

	/** The stereotype applicable in the diagram's owner model, or null. */
	public static Stereotype getRequirementStereotype(Diagram diagram) {
		// Null when the diagram is not a UML diagram or its owner model is not a namespace.
		return diagram instanceof UMLDiagram umlDiagram && umlDiagram.getOwnerModel() instanceof Namespace namespace
				? getRequirementStereotype(namespace) : null;
	}

	/** The stereotype of a profile applied to the namespace's package or those around it, or null. */
	public static Stereotype getRequirementStereotype(Namespace namespace) {
		// Profiles applied to enclosing packages count too; the first profile that owns a
		// «Requirement» wins.
		for (Profile profile : namespace.getNearestPackage().getAllAppliedProfiles()) {
			// Finds only a stereotype the profile owns itself, with this exact name.
			Stereotype stereotype = profile.getOwnedStereotype("Requirement");
			if (stereotype != null) {
				return stereotype;
			}
		}
		return null;
	}
}

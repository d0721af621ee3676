package app.gsn.sacm;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

/**
 * Adds a class to a package and applies a stereotype to it. Not executable without a stereotype or
 * when the namespace is not a package.
 */
public class CreateStereotypedClassCommand extends CompoundCommand {

	public CreateStereotypedClassCommand(EditingDomain domain, Namespace namespace, org.eclipse.uml2.uml.Class cls,
			Stereotype stereotype) {
		super("Create Stereotyped Class");
		// Added before the stereotype is applied, so the class is already in the package when the
		// stereotype goes on.
		append(AddCommand.create(domain, namespace, UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, cls));
		append(new AbstractCommand() {
			@Override
			protected boolean prepare() {
				// Without a stereotype this step cannot execute, so the whole compound command
				// cannot, and the class is not added either.
				return stereotype != null;
			}

			@Override
			public void execute() {
				// Applies the stereotype's definition, an EClass, to the class.
				UMLUtil.StereotypeApplicationHelper.INSTANCE.applyStereotype(cls, stereotype.getDefinition());
			}

			@Override
			public void undo() {
				// Removes only the stereotype application; the AddCommand before it undoes the
				// add.
				EcoreUtil.remove(cls.getStereotypeApplication(stereotype));
			}

			@Override
			public void redo() {
				execute();
			}
		});
	}
}

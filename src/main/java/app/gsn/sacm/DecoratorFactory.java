package app.gsn.sacm;

import java.util.List;
import java.util.function.BiPredicate;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/** Creates the decorators that decide which contents a tree shows. */
public final class DecoratorFactory {

	private final EClass containerType;

	private final List<EClass> contentTypes;

	private DecoratorFactory(EClass containerType, List<EClass> contentTypes) {
		this.containerType = containerType;
		this.contentTypes = contentTypes;
	}

	/** Within a container of the type, only contents of the given types are shown. */
	public static DecoratorFactory forTypes(EClass containerType, List<EClass> contentTypes) {
		return new DecoratorFactory(containerType, contentTypes);
	}

	/** Accepts a (parent, child) pair when the child is shown under the parent. */
	public BiPredicate<Object, Object> createContentDecorator() {
		// Outside containers of the type every child is shown. Inside one, only EObjects of a
		// content type are shown, and an empty list hides them all.
		return (parent, child) -> !containerType.isInstance(parent)
				|| child instanceof EObject object && contentTypes.stream().anyMatch(type -> type.isInstance(object));
	}
}

package app.gsn.sacm;

import net.dalvavo.gsn.notation.GSNShape;

import org.eclipse.emf.ecore.EObject;

/** Reads and sets the GSN element that a shape shows. */
public final class GSNShapeUtil {

	private GSNShapeUtil() {
	}

	public static boolean isModelOf(GSNShape shape, Class<?> type) {
		// False when the shape has no model element, since isInstance(null) is false.
		return type.isInstance(shape.getModelElement());
	}

	/** Deselects the shape that new shapes go into, if there is one. */
	public static void prepareParent(GSNShape parent) {
		// A null parent is ignored.
		if (parent != null) {
			parent.setSelected(false);
		}
	}

	public static void setModel(GSNShape shape, EObject model) {
		shape.setModelElement(model);
	}
}

/*
 * Stand-in for the host tool's presentation utilities: finds a presentation under a point.
 */
package net.dalvavo.jomt.jutil;

import java.util.Collection;
import java.util.List;

import net.dalvavo.dd.di.Diagram;
import net.dalvavo.dd.di.DiagramElement;
import net.dalvavo.golf.geom2D.Point;
import net.dalvavo.jmodel.RectPresentation;

public final class PresentationUtil {

	private PresentationUtil() {
	}

	/** The innermost presentation of one of the types whose bounds hold the point, or null. */
	public static RectPresentation findPresentation(Diagram diagram, Collection<?> types, Point point) {
		List<DiagramElement> elements = diagram.getAllElements();
		for (int i = elements.size() - 1; i >= 0; i--) {
			if (elements.get(i) instanceof RectPresentation presentation && types.contains(presentation.getType())
					&& presentation.getBounds() != null && presentation.getBounds().contains(point)) {
				return presentation;
			}
		}
		return null;
	}
}

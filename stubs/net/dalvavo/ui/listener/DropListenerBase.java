/*
 * Stand-in for the host tool's drop listener base: what a drop on a diagram canvas is about. The
 * target canvas is the drop target's component; the drag source (the canvas a drag started on, and
 * the objects dragged) is kept here, where the host records it when a drag starts in the program.
 */
package net.dalvavo.ui.listener;

import app.gsn.sacm.HitObject;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.List;
import java.util.function.Predicate;

import net.dalvavo.dd.di.Diagram;
import net.dalvavo.dd.di.DiagramElement;
import net.dalvavo.golf.geom2D.Point;
import net.dalvavo.golf.widget.Canvas;

public abstract class DropListenerBase implements DropTargetListener {

	private static Canvas dragCanvas;

	private static List<?> draggedObjects = List.of();

	/** Called by the host when a drag starts: from a canvas (or null, from a view) with the objects dragged. */
	public static void startDrag(Canvas canvas, List<?> objects) {
		dragCanvas = canvas;
		draggedObjects = List.copyOf(objects);
	}

	/** The canvas the drag came from, or null. */
	protected Canvas getDropCanvas(DropTargetDropEvent event) {
		return dragCanvas;
	}

	protected Object getDropSource(DropTargetDropEvent event) {
		return dragCanvas;
	}

	protected List<?> getTransferredObjects(DropTargetDropEvent event) {
		return draggedObjects;
	}

	protected Diagram getDropDiagram(DropTargetDropEvent event) {
		return targetCanvas(event).getDiagram();
	}

	protected Diagram getDragDiagram(DropTargetDragEvent event) {
		return targetCanvas(event).getDiagram();
	}

	protected Point getDropLocation(DropTargetDropEvent event) {
		return new Point(event.getLocation().getX(), event.getLocation().getY());
	}

	protected Point getDragLocation(DropTargetDragEvent event) {
		return new Point(event.getLocation().getX(), event.getLocation().getY());
	}

	/** The innermost element under the cursor that the test accepts, or null. */
	protected HitObject findDragTarget(DropTargetDragEvent event, Predicate<HitObject> test) {
		Point location = getDragLocation(event);
		List<DiagramElement> elements = getDragDiagram(event).getAllElements();
		for (int i = elements.size() - 1; i >= 0; i--) {
			DiagramElement element = elements.get(i);
			HitObject hit = new HitObject(element, element);
			if (element.getBounds() != null && element.getBounds().contains(location) && test.test(hit)) {
				return hit;
			}
		}
		return null;
	}

	private static Canvas targetCanvas(DropTargetEvent event) {
		return (Canvas) event.getDropTargetContext().getComponent();
	}
}

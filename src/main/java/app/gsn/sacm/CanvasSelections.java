package app.gsn.sacm;

import java.util.List;

import net.dalvavo.dd.di.DiagramElement;
import net.dalvavo.golf.widget.Canvas;

/** What is selected on a canvas; nothing when there is no canvas. */
public final class CanvasSelections {

	private CanvasSelections() {
	}

	/** The selected diagram elements that the filter accepts. */
	public static List<Object> getSelectedElements(Canvas canvas, ElementFilter filter) {
		// Without a canvas the result is an empty list, never null.
		if (canvas == null) {
			return List.of();
		}
		return canvas.getDiagram().getAllElements().stream().filter(DiagramElement::isSelected).filter(filter)
				.map(Object.class::cast).toList();
	}

	/** The model elements of the type shown by the selected diagram elements. */
	public static <T> List<T> getSelectedModels(Canvas canvas, Class<T> type) {
		// Every selected element is taken; only the models of the type are kept, in selection
		// order.
		return ModelLookup.objectsOf(getSelectedElements(canvas, ElementFilter.of(element -> true)).stream()
				.map(element -> ((DiagramElement) element).getModelElement()).toList(), type);
	}
}

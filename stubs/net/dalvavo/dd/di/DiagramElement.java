/*
 * Stand-in for the host tool's diagram interchange model: an element of a diagram with the model
 * element it shows, its bounds, its selection state and the elements it owns.
 */
package net.dalvavo.dd.di;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class DiagramElement extends MinimalEObjectImpl.Container {

	private EObject modelElement;

	private Rectangle2D bounds;

	private boolean selected;

	private final List<DiagramElement> ownedElements = new ArrayList<>();

	public EObject getModelElement() {
		return modelElement;
	}

	public void setModelElement(EObject modelElement) {
		this.modelElement = modelElement;
	}

	public Rectangle2D getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle2D bounds) {
		this.bounds = bounds;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public List<DiagramElement> getOwnedElements() {
		return ownedElements;
	}

	/** This element and all that it owns, depth first, outermost first. */
	public List<DiagramElement> getAllElements() {
		List<DiagramElement> all = new ArrayList<>(List.of(this));
		ownedElements.forEach(owned -> all.addAll(owned.getAllElements()));
		return all;
	}
}

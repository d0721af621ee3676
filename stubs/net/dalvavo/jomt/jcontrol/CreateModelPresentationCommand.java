/*
 * Stand-in for the host tool's presentation creation: makes a presentation of each model on a
 * diagram, at the location and down from it, inside the parent presentation if there is one.
 * Layout (auto arrange) and copy drops are the host's and are not stood in for.
 */
package net.dalvavo.jomt.jcontrol;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dalvavo.dd.di.DiagramElement;
import net.dalvavo.golf.geom2D.Point;
import net.dalvavo.jmodel.RectPresentation;
import net.dalvavo.jmodel.UMLDiagram;

import org.eclipse.emf.ecore.EObject;

public class CreateModelPresentationCommand implements Runnable {

	private Set<?> models = Set.of();

	private UMLDiagram diagram;

	private Point location;

	private RectPresentation parentPresentation;

	private final List<RectPresentation> createdPresentations = new ArrayList<>();

	public void setModels(Set<?> models) {
		this.models = models;
	}

	public void setDiagram(UMLDiagram diagram) {
		this.diagram = diagram;
	}

	public void setLocation(Point location) {
		this.location = location;
	}

	public void setParentPresentation(RectPresentation parentPresentation) {
		this.parentPresentation = parentPresentation;
	}

	public void setAutoArrange(boolean autoArrange) {
	}

	public void setCopy(boolean copy) {
	}

	protected Object getPresentationType() {
		return null;
	}

	@Override
	public void run() {
		DiagramElement parent = parentPresentation != null ? parentPresentation : diagram;
		double y = location.getY();
		for (Object model : models) {
			RectPresentation presentation = new RectPresentation();
			presentation.setModelElement((EObject) model);
			presentation.setType(getPresentationType());
			presentation.setBounds(new Rectangle2D.Double(location.getX(), y, 120, 40));
			parent.getOwnedElements().add(presentation);
			createdPresentations.add(presentation);
			y += 50;
		}
	}

	public List<RectPresentation> getCreatedPresentations() {
		return createdPresentations;
	}
}

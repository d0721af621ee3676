/*
 * Stand-in for the host tool's shape creation: an EMF command that adds a shape to its parent and
 * the shape's model element to the parent's Module.
 */
package net.dalvavo.ui.control;

import app.gsn.sacm.ShapeLocation;

import java.awt.geom.Rectangle2D;

import net.dalvavo.dd.di.DiagramElement;
import net.dalvavo.gsn.model.ArgumentationElement;
import net.dalvavo.gsn.model.Module;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class CreateShapeCommand {

	private DiagramElement shape;

	private DiagramElement parent;

	private Rectangle2D bounds;

	private ShapeLocation shapeLocation;

	private boolean select = true;

	public void setShape(DiagramElement shape) {
		this.shape = shape;
	}

	public void setParent(DiagramElement parent) {
		this.parent = parent;
	}

	public void setBounds(Rectangle2D bounds) {
		this.bounds = bounds;
	}

	public void setShapeLocation(ShapeLocation shapeLocation) {
		this.shapeLocation = shapeLocation;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	/** Executable when there is a shape and a parent whose model element is a Module. */
	public Command createCommand(TransactionalEditingDomain domain) {
		DiagramElement shape = this.shape;
		DiagramElement parent = this.parent;
		Rectangle2D bounds = this.bounds != null ? this.bounds
				: new Rectangle2D.Double(shapeLocation.point().getX(), shapeLocation.point().getY(), 0, 0);
		boolean select = this.select;
		return new AbstractCommand("Create Shape") {
			@Override
			protected boolean prepare() {
				return shape != null && parent != null && parent.getModelElement() instanceof Module;
			}

			@Override
			public void execute() {
				shape.setBounds(bounds);
				shape.setSelected(select);
				parent.getOwnedElements().add(shape);
				((Module) parent.getModelElement()).getElements().add((ArgumentationElement) shape.getModelElement());
			}

			@Override
			public void undo() {
				parent.getOwnedElements().remove(shape);
				((Module) parent.getModelElement()).getElements().remove(shape.getModelElement());
			}

			@Override
			public void redo() {
				execute();
			}
		};
	}
}

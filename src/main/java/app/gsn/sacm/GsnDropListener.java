/*
 * Lets model elements dragged inside the application be dropped onto a GSN diagram as new GSN
 * shapes. While a drag moves over the diagram, dragOver remembers the hovered shape that shows a
 * GSN module, and dragExit forgets it. That remembered shape is held in the listener's field and
 * becomes the parent of the created shapes; without one, the diagram itself is the parent. On
 * drop, the usable elements are gathered and a GsnDropDialog is shown, and a creation job is
 * scheduled only when the dialog reports result 1. The dialog turns each element into a cached GSN
 * asset held in a scratch resource, then appends shape-creation commands that stack the shapes
 * downward from the drop point.
 */
package app.gsn.sacm;

import com.google.common.collect.Lists;

import jakarta.inject.Inject;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import net.dalvavo.dd.di.Diagram;
import net.dalvavo.dd.di.DiagramElement;
import net.dalvavo.golf.geom2D.Point;
import net.dalvavo.gsn.model.ArgumentAsset;
import net.dalvavo.gsn.model.Assumption;
import net.dalvavo.gsn.model.Context;
import net.dalvavo.gsn.model.GSNFactory;
import net.dalvavo.gsn.model.Goal;
import net.dalvavo.gsn.model.Justification;
import net.dalvavo.gsn.model.Solution;
import net.dalvavo.gsn.model.Strategy;
import net.dalvavo.gsn.notation.GSNDiagram;
import net.dalvavo.gsn.notation.GSNNotationFactory;
import net.dalvavo.gsn.notation.GSNShape;
import net.dalvavo.jmodel.JomtPresentation;
import net.dalvavo.ui.control.CreateShapeCommand;
import net.dalvavo.ui.listener.DropListenerBase;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.NamedElement;

public class GsnDropListener extends DropListenerBase {

	/**
	 * Used to skip elements from read-only resources, and passed to the creation job.
	 */
	@Inject
	private TransactionalEditingDomain editingDomain;

	/**
	 * Module shape under the cursor at the last dragOver, or null. The inner dialog's
	 * convertElement reads it as the parent for new shapes.
	 */
	private GSNShape targetShape;

	public void dragEnter(DropTargetDragEvent dtde) {
	}

	public void dragOver(DropTargetDragEvent dtde) {
		// A target counts only if its model is a GSNShape that represents a Module. Hovering
		// anything else, or nothing, clears the target, so new shapes go to the diagram root.
		HitObject target = findDragTarget(dtde,
				comp -> comp.getModel() instanceof GSNShape
						&& GSNShapeUtil.isModelOf((GSNShape) comp.getModel(), net.dalvavo.gsn.model.Module.class));
		if (target == null) {
			targetShape = null;
		} else {
			targetShape = (GSNShape) target.getTarget();
		}
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	public void dragExit(DropTargetEvent dte) {
		// Clearing here keeps a module shape that the cursor has left from becoming the parent of
		// later drops.
		targetShape = null;
	}

	public void drop(DropTargetDropEvent dtde) {
		// Drags that come from outside this JVM are ignored.
		if (!dtde.isLocalTransfer()) {
			return;
		}
		List<?> elements = collectDroppedElements(dtde);
		// Nothing to convert, because collectDroppedElements filtered out every transferred
		// object.
		if (elements.isEmpty()) {
			return;
		}
		Diagram diagram = getDropDiagram(dtde);
		// Elements are converted only onto GSN diagrams.
		if (!(diagram instanceof GSNDiagram)) {
			return;
		}
		JFrame frame = AppContext.instance.getFrameManager().getMainFrame().getComponent();
		GsnDropDialog dialog = new GsnDropDialog(frame, elements, diagram);
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);
		// Any result other than 1 ends the drop with no model change.
		if (dialog.getResult() != 1) {
			return;
		}
		dialog.createJob(editingDomain, getDropLocation(dtde)).schedule();
	}

	protected GsnDropDialog createDialog(Diagram diagram, JFrame frame, List<?> elements) {
		return new GsnDropDialog(frame, elements, diagram);
	}

	/**
	 * Builds, in transfer order, the transferred EObjects that can become GSN assets. A
	 * presentation contributes its model element, but only if that is a NamedElement. Named
	 * elements and diagrams are kept as they are, and everything else is dropped. The list may be
	 * empty.
	 */
	private List<?> collectDroppedElements(DropTargetDropEvent dtde) {
		List<Object> droppedElements = new ArrayList<>();
		for (EObject object : ModelLookup.objectsOf(getTransferredObjects(dtde), EObject.class)) {
			// Objects whose resource the editing domain reports as read-only are skipped.
			if (editingDomain.isReadOnly(object.eResource())) {
				continue;
			}
			if (object instanceof JomtPresentation) {
				EObject presentable = ((JomtPresentation) object).getModelElement();
				if (presentable instanceof NamedElement) {
					droppedElements.add(presentable);
				}
			} else if (object instanceof NamedElement) {
				droppedElements.add(object);
			} else if (object instanceof Diagram) {
				droppedElements.add(object);
			}
		}
		return droppedElements;
	}

	/**
	 * Dialog that maps each dropped element to one GSN asset and, once the drop is confirmed, to
	 * shape-creation commands. It reads the outer listener's targetShape.
	 */
	protected class GsnDropDialog extends ElementDialogBase {
		private static final long serialVersionUID = -5284472195878837833L;

		/**
		 * Seven prototype assets, one per GSN kind. They are built on the first call to
		 * getCandidates and shared by every element.
		 */
		protected List<Object> shapeChoices;

		/**
		 * Scratch resource that holds the converted assets. It is created on the first conversion
		 * and emptied in dispose.
		 */
		private Resource resource;

		public GsnDropDialog(JFrame owner, List<?> elements, Diagram diagram) {
			super(owner, (List) elements, diagram);
		}

		/**
		 * Creates and caches a GSN asset for the given element, held in a
		 * temporary resource.
		 */
		@Override
		protected Object getConversionTarget(Object e) {
			// computeIfAbsent makes repeated calls for the same element return the same asset, so
			// each element has exactly one asset.
			return conversionTargets.computeIfAbsent(e, element -> {
				if (resource == null) {
					resource = new ResourceImpl();
				}
				EObject asset;
				// A UML class accepted by isGoalClass becomes a Goal, and a module element becomes
				// a Module. Everything else, including diagrams and other named elements, becomes
				// a Solution.
				if (element instanceof org.eclipse.uml2.uml.Class && ClassPredicates.isGoalClass((org.eclipse.uml2.uml.Class) element)) {
					asset = GSNFactory.eINSTANCE.createGoal();
				} else if (isModuleElement(element)) {
					asset = GSNFactory.eINSTANCE.createModule();
				} else {
					asset = GSNFactory.eINSTANCE.createSolution();
				}
				resource.getContents().add(asset);
				return asset;
			});
		}

		@Override
		public void dispose() {
			// Clearing adapters and contents detaches the scratch assets when the dialog closes.
			// The resource is still null if nothing was ever converted.
			if (resource != null) {
				resource.eAdapters().clear();
				resource.getContents().clear();
			}
			super.dispose();
		}

		@Override
		protected Boolean isModuleElement(Object candidate) {
			// Treats GSN modules as module elements, in addition to whatever the base dialog
			// already treats that way.
			return candidate instanceof net.dalvavo.gsn.model.Module || super.isModuleElement(candidate);
		}

		/**
		 * Appends to command the creation of one shape for e at loc, records the element-to-shape
		 * conversion, then moves the caller's point down by 50. With one shared point starting at
		 * (100, 200), successive elements land at (100, 200), (100, 250), (100, 300).
		 */
		protected void convertElement(EditingDomain editingDomain, CompoundCommand command, Object e, Point loc) {
			GSNShape shape = createShapeFor(e);

			CreateShapeCommand shapeCommand = new CreateShapeCommand();
			shapeCommand.setShape(shape);
			shapeCommand.setBounds(BoundsUtil.toBounds(loc));
			shapeCommand.setShapeLocation(new ShapeLocation(targetDiagram, null, loc));
			GSNShapeUtil.prepareParent(targetShape);
			// targetShape comes from the listener's last dragOver. When it is null, the diagram is
			// the parent.
			shapeCommand.setParent(targetShape == null ? (DiagramElement) targetDiagram : targetShape);
			shapeCommand.setSelect(false);
			command.append(shapeCommand.createCommand((TransactionalEditingDomain) editingDomain));

			registerConversion((TransactionalEditingDomain) editingDomain, command, e, shape);

			loc.setLocation(loc.getX(), loc.getY() + 50);
		}

		protected List<?> getCandidates(Object element) {
			// Every element is offered the same seven-kind list, and the element argument is not
			// consulted.
			if (shapeChoices == null) {
				shapeChoices = Lists.newArrayList(newGoal(), newSolution(), newStrategy(), newContext(),
						newJustification(), newAssumption(), newModule());
			}
			return shapeChoices;
		}

		/**
		 * Builds a new shape bound to the cached asset for e and copies a name into the asset's
		 * content. Returns null when there is no asset.
		 */
		private GSNShape createShapeFor(Object e) {
			ArgumentAsset asset = (ArgumentAsset) getConversionTarget(e);

			if (asset == null) {
				return null;
			}

			GSNShape shape = newShape();
			GSNShapeUtil.setModel(shape, asset);

			// Must precede the NamedElement branch, because a Lifeline is itself a NamedElement. A
			// Lifeline's content is the name of the element it represents, not its own name; one that
			// represents nothing keeps its own name.
			if (e instanceof Lifeline && ((Lifeline) e).getRepresents() != null) {
				asset.setContent(((Lifeline) e).getRepresents().getName());
			} else if (e instanceof NamedElement) {
				asset.setContent(((NamedElement) e).getName());
			} else if (e instanceof Diagram) {
				asset.setContent(((Diagram) e).getName());
			}
			return shape;
		}

		private GSNShape newShape() {
			return GSNNotationFactory.eINSTANCE.createGSNShape();
		}

		private Goal newGoal() {
			return GSNFactory.eINSTANCE.createGoal();
		}

		private Solution newSolution() {
			return GSNFactory.eINSTANCE.createSolution();
		}

		private Strategy newStrategy() {
			return GSNFactory.eINSTANCE.createStrategy();
		}

		private Context newContext() {
			return GSNFactory.eINSTANCE.createContext();
		}

		private Justification newJustification() {
			return GSNFactory.eINSTANCE.createJustification();
		}

		private Assumption newAssumption() {
			return GSNFactory.eINSTANCE.createAssumption();
		}

		private net.dalvavo.gsn.model.Module newModule() {
			return GSNFactory.eINSTANCE.createModule();
		}

	}
}

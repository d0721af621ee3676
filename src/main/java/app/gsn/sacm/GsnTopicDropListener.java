/*
 * Handles drops onto a GSN diagram. When a drop comes from within the application and the drop
 * canvas selection holds mind-map topic shapes with text, it opens a dialog that offers GSN node
 * kinds, and on confirmation it schedules the dialog's job. dragOver tracks the Module shape under
 * the cursor and dragExit clears it. convertElement reads that hoveredShape, so the hover state at
 * drop time decides whether new shapes are nested in a Module or placed on the diagram. Each
 * converted topic moves the shared location 50 units down, so successive shapes are stacked.
 */
package app.gsn.sacm;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import jakarta.inject.Inject;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.List;

import javax.swing.JFrame;

import net.dalvavo.dd.di.Diagram;
import net.dalvavo.dd.di.DiagramElement;
import net.dalvavo.golf.geom2D.Point;
import net.dalvavo.golf.widget.Canvas;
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
import net.dalvavo.notation.mindmap.MMTopicShape;
import net.dalvavo.ui.control.CreateShapeCommand;
import net.dalvavo.ui.listener.DropListenerBase;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class GsnTopicDropListener extends DropListenerBase {

	/**
	 * Module shape under the cursor at the last dragOver, or null; used as the parent of every
	 * shape created by the dialog.
	 */
	private GSNShape hoveredShape;

	/**
	 * Injected domain handed to the dialog's job, whose commands run in it.
	 */
	@Inject
	private TransactionalEditingDomain editingDomain;

	/**
	 * Returns only selected elements of the drop canvas that are MMTopicShape with non-null,
	 * non-empty text, so blank topics are never offered for conversion.
	 */
	private List<?> collectTopics(DropTargetDropEvent event) {

		Canvas dropCanvas = getDropCanvas(event);

		return CanvasSelections.getSelectedElements(dropCanvas, ElementFilter.of(o -> o instanceof MMTopicShape &&
																   !Strings.isNullOrEmpty(((MMTopicShape) o).getText())));
	}

	/**
	 * ドラッグ＆ドロップされたトピックをGSNノードに変換する処理
	 *
	 * @param event
	 */
	@Override
	public void drop(DropTargetDropEvent event) {
		// The dropped content is read from the drop canvas selection rather than from the
		// transferable, so drops from outside this JVM are ignored.
		if (!event.isLocalTransfer()) {
			return;
		}

		List<?> topics = collectTopics(event);
		if (topics.isEmpty()) {
			return;
		}

		Diagram diagram = getDropDiagram(event);
		// The dialog is opened only when the target is a GSN diagram; topics dropped on other
		// diagrams are left unchanged.
		if (!(diagram instanceof GSNDiagram)) {
			return;
		}

		JFrame frame = AppContext.instance.getFrameManager().getMainFrame().getComponent();

		TopicDialog dialog = new TopicDialog(frame, topics, diagram);
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);

		// ダイアログの結果が 1 の場合のみ変換を実行する
		if (dialog.getResult() != 1) {
			return;
		}

		dialog.createJob(this.editingDomain, getDropLocation(event)).schedule();
	}

	@Override
	public void dragEnter(DropTargetDragEvent event) {
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
		// Only hits whose model is a GSN shape for a Module count; hovering over any other node
		// leaves hoveredShape null, so conversion falls back to the diagram root.
		HitObject hoveredObject = findDragTarget(dtde, hitObject -> hitObject.getModel() instanceof GSNShape
					&& GSNShapeUtil.isModelOf((GSNShape) hitObject.getModel(), net.dalvavo.gsn.model.Module.class) );
		
		if (hoveredObject == null) {
			hoveredShape = null;
		} else {
			hoveredShape = (GSNShape)hoveredObject.getTarget();
		}
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	@Override
	public void dragExit(DropTargetEvent dte) {
		// Clearing on exit keeps a shape from an earlier drag from becoming the parent of a later
		// drop.
		hoveredShape = null;
	}

	/**
	 * マインドマップのトピックをGSNノードに変換するダイアログクラス
	 *
	 */
	protected class TopicDialog extends ElementDialogBase {

		/**
		 * Lazily built list of GSN model objects offered as conversion choices, created once per
		 * dialog and shared by every element.
		 */
		protected List<Object> candidates;

		protected TopicDialog(JFrame frame, List<?> elements, Diagram diagram) {
			super(frame, (List) elements, diagram);
		}

		/**
		 * Seven fresh instances, one per node kind, in the order Goal, Strategy, Solution,
		 * Context, Justification, Assumption, Module.
		 */
		private List<Object> createCandidates() {
			return Lists.newArrayList( newGoal(), newStrategy(), newSolution(), newContext(),
					newJustification(), newAssumption(), newModule());
		}

		@Override
		protected List<?> getCandidates(Object element) {
			// Built on the first call and then reused, so every topic is offered the same
			// candidate instances whatever element is passed.
			if (this.candidates == null) {
				this.candidates = createCandidates();
			}

			return this.candidates;
		}

		@Override
		protected Boolean isSelectable(Object element) {
			// Module elements are always selectable; every other element follows the base class
			// rule.
			return element instanceof net.dalvavo.gsn.model.Module || super.isSelectable(element);
		}

		@Override
		protected void convertElement(EditingDomain editingDomain, CompoundCommand convertCommand, Object element, Point location) {
			// Only topic shapes are converted; any other element adds no command.
			if (!(element instanceof MMTopicShape)) {
				return;
			}

			GSNShape shape = createShape((MMTopicShape) element);

			CreateShapeCommand createShapeCmd = new CreateShapeCommand();

			createShapeCmd.setShape(shape);
			createShapeCmd.setBounds(BoundsUtil.toBounds(location));

			createShapeCmd.setShapeLocation(new ShapeLocation(targetDiagram, null, location));
			GSNShapeUtil.prepareParent(hoveredShape);

			// Nests the new shape under the hovered Module shape when there is one, otherwise the
			// diagram itself is the parent.
			createShapeCmd.setParent(hoveredShape == null ? (DiagramElement) targetDiagram : hoveredShape);
			createShapeCmd.setSelect(false);

			// The create command is appended, not run, so convertCommand gathers the commands for
			// all topics into one compound command.
			convertCommand.append(createShapeCmd.createCommand((TransactionalEditingDomain) editingDomain));

			// Records the topic-to-shape link in the same compound command as the creation.
			registerConversion((TransactionalEditingDomain) editingDomain, convertCommand, element, shape);

			// Moves the shared Point down for the next topic; a drop at y 200 places three topics
			// at y 200, 250 and 300.
			location.setLocation(location.getX(), location.getY() + 50);
		}

		/**
		 * Builds a fresh model of the same kind as the chosen conversion target, because the
		 * targets are the shared candidate objects and cannot be reused; returns null when the
		 * target matches none of the seven kinds.
		 */
		private GSNShape createShape(MMTopicShape node) {
			ArgumentAsset modelElement = null;

			if (getConversionTarget(node) instanceof Goal) {
				modelElement = newGoal();
			}else if (getConversionTarget(node) instanceof Strategy) {
				modelElement = newStrategy();
			} else if(getConversionTarget(node) instanceof Solution) {
				modelElement =  newSolution();
			} else if(getConversionTarget(node) instanceof Context) {
				modelElement =  newContext();
			} else if(getConversionTarget(node) instanceof Justification) {
				modelElement =  newJustification();
			} else if(getConversionTarget(node) instanceof Assumption) {
				modelElement =  newAssumption();
			} else if(getConversionTarget(node) instanceof net.dalvavo.gsn.model.Module) {
				modelElement =  newModule();
			}

			if(modelElement == null) {
				return null;
			}

			GSNShape shape = newShape();
			GSNShapeUtil.setModel(shape, modelElement);
			if (modelElement instanceof net.dalvavo.gsn.model.Module){
				// Moduleノード変換時のみidentifierにコピーする
				modelElement.setIdentifier(node.getText());
			}else {
				// Every other kind stores the topic text as its content.
				modelElement.setContent(node.getText());
			}

			return shape;
		}

		private GSNShape newShape() {
			return GSNNotationFactory.eINSTANCE.createGSNShape();
		}

		/**
		 * Each factory helper returns a new EMF instance, so the candidates and the created nodes
		 * never share objects.
		 */
		private Goal newGoal() {
			return GSNFactory.eINSTANCE.createGoal();
		}

		private Strategy newStrategy() {
			return GSNFactory.eINSTANCE.createStrategy();
		}

		private Solution newSolution() {
			return GSNFactory.eINSTANCE.createSolution();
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

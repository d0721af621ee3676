/*
 * Turns GSN goals dropped onto a SysML requirement diagram into requirement classes. drop collects
 * Goal models from the drop canvas selection, shows ConvertDialog and, on confirmation, schedules
 * a ConvertJob. Inside a transaction, the job creates one stereotyped UML class per checked goal
 * in the namespace that owns the diagram, names it after the goal's content, places a presentation
 * for it, and records the goal-to-presentation link. dragOver keeps hoverPresentation set to the
 * requirement presentation under the cursor, which becomes the parent of new presentations;
 * dragExit clears it.
 */
package app.gsn.sacm;

import com.google.common.collect.Lists;

import jakarta.inject.Inject;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

import net.dalvavo.dd.di.Diagram;
import net.dalvavo.golf.control.CommandOperation;
import net.dalvavo.golf.control.OperationController;
import net.dalvavo.golf.geom2D.Point;
import net.dalvavo.golf.widget.Canvas;
import net.dalvavo.gsn.model.Goal;
import net.dalvavo.jmodel.Presentation;
import net.dalvavo.jmodel.RectPresentation;
import net.dalvavo.jmodel.UMLDiagram;
import net.dalvavo.jomt.jcontrol.CreateModelPresentationCommand;
import net.dalvavo.jomt.jutil.PresentationUtil;
import net.dalvavo.sysml15.sysml.notation.SysMLNotationFactory;
import net.dalvavo.sysml15.sysml.notation.SysMLRequirementDiagram;
import net.dalvavo.sysml15.sysml.ui.control.CreateSysMLModelPresentationCommand;
import net.dalvavo.ui.listener.DropListenerBase;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.common.util.CacheAdapter;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.util.UMLUtil;

public class SysmlRequirementDropListener extends DropListenerBase {

	/**
	 * Requirement presentation under the cursor at the last dragOver, or null; used as the parent
	 * presentation when the job places classes.
	 */
	private RectPresentation hoverPresentation;

	@Inject
	private TransactionalEditingDomain editingDomain;

	@SuppressWarnings("unchecked")
	private List<?> collectGoals(DropTargetDropEvent event, Diagram diagram) {

		Canvas dropCanvas = getDropCanvas(event);

		if (diagram instanceof SysMLRequirementDiagram) {
			// Goals are gathered only for a requirement diagram; any other diagram gives an empty
			// list, so drop returns early without checking the diagram type itself.
			return Lists.newArrayList(CanvasSelections.getSelectedModels(dropCanvas, Goal.class));
		}
		return Collections.emptyList();
	}

	/**
	 * ドラッグ＆ドロップされたゴールを要求に変換する処理
	 *
	 */
	@Override
	public void drop(DropTargetDropEvent event) {
		if (!event.isLocalTransfer()) {
			return;
		}

		Diagram diagram = getDropDiagram(event);
		List<?> goals = collectGoals(event, diagram);
		if (goals.isEmpty()) {
			return;
		}

		JFrame frame = AppContext.instance.getFrameManager().getMainFrame().getComponent();

		ConvertDialog dialog = createConvertDialog(diagram, frame, goals, event);
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);

		// ダイアログの結果が 1 の場合のみ変換を実行する
		if (dialog.getResult() != 1) {
			return;
		}

		Job job = dialog.createJob(this.editingDomain, getDropLocation(event));
		// createJob returns null when the target is not a requirement diagram; nothing is
		// scheduled in that case.
		if (job != null) {
			job.schedule();
		}
	}

	/**
	 * Subclasses can override this to supply another dialog for the same drop.
	 */
	protected ConvertDialog createConvertDialog(Diagram diagram, JFrame frame, List<?> goals, DropTargetDropEvent event) {
		return new ConvertDialog(frame, goals, diagram, event);
	}

	@Override
	public void dragEnter(DropTargetDragEvent event) {
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
		Diagram diagram = getDragDiagram(dtde);

		Point document = getDragLocation(dtde);
		// Searches only presentations of the requirement type at the drag point; a null result
		// clears the hover target.
		RectPresentation presentation = PresentationUtil.findPresentation(diagram, Collections
				.singletonList(SysMLNotationFactory.INSTANCE.getRequirementType()), document);
		if (hoverPresentation != presentation) {
			hoverPresentation = presentation;
		}
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	@Override
	public void dragExit(DropTargetEvent dte) {
		hoverPresentation = null;
	}

	/**
	 * GSNNodeからRequirementに変換するダイアログクラス
	 *
	 */
	protected class ConvertDialog extends ElementDialogBase {

		/**
		 * Kept for its drop action, which sets the copy flag, and as the source of the drop for
		 * the presentation operation.
		 */
		private final DropTargetDropEvent dropEvent;

		/**
		 * Scratch resource holding the placeholder class shown as the conversion target; it is
		 * created lazily with the UML CacheAdapter and emptied in dispose.
		 */
		private Resource resource;

		private org.eclipse.uml2.uml.Class createdClass;

		public ConvertDialog(JFrame frame, List<?> elements, Diagram diagram, DropTargetDropEvent dropEvent) {
			super(frame, (List) elements, diagram);
			this.dropEvent = dropEvent;
		}

		@Override
		protected Object getConversionTarget(Object element) {
			// Every goal maps to the same placeholder class, cached per element in
			// conversionTargets; on other diagrams the target is null.
			return this.conversionTargets.computeIfAbsent(element, e -> {
				if (resource == null) {
					resource = new ResourceImpl();
					resource.eAdapters().add(CacheAdapter.getInstance());
				}

				if (targetDiagram instanceof SysMLRequirementDiagram) {
					return getOrCreateClass();
				}

				return null;
			});
		}

		@Override
		public void dispose() {
			// Removes the adapters and the placeholder from the scratch resource before the base
			// class disposes the dialog.
			if (resource != null) {
				resource.eAdapters().clear();
				resource.getContents().clear();
			}

			super.dispose();
		}

		/**
		 * Creates the placeholder once per dialog; it is added to the scratch resource before the
		 * requirement stereotype is applied to it.
		 */
		protected org.eclipse.uml2.uml.Class getOrCreateClass() {
			if (createdClass == null) {
				org.eclipse.uml2.uml.Class cls = UMLFactory.eINSTANCE.createClass();

				Stereotype requirement = RequirementStereotypes.getRequirementStereotype(targetDiagram);

				this.resource.getContents().add(cls);
				UMLUtil.StereotypeApplicationHelper.INSTANCE.applyStereotype(cls, requirement.getDefinition());

				createdClass = cls;
			}

			return createdClass;
		}

		/**
		 * Left empty because ConvertJob converts all checked goals itself instead of going through
		 * this per-element hook.
		 */
		@Override
		protected void convertElement(EditingDomain editingDomain, CompoundCommand convertCommand, Object element, Point location) {
		}

		@Override
		public Job createJob(TransactionalEditingDomain editingDomain, final Point location) {
			// The compound command starts empty; during the job, registerConversion fills it with
			// the goal-to-presentation links.
			CompoundCommand convertCommand = new CompoundCommand(this.getTitle());

			if (targetDiagram instanceof SysMLRequirementDiagram) {
				return new ConvertJob(editingDomain, "GSNToSysMLRequirementConvert", convertCommand, location);
			}

			return null;
		}

		private class ConvertJob extends AbstractJob {

			protected CompoundCommand convertCommand;

			protected Point location;

			public ConvertJob(TransactionalEditingDomain editingDomain, String label, CompoundCommand convertCommand,
					Point location) {
				super(editingDomain, label);
				// INTERACTIVE priority lets the job run ahead of background jobs after the user
				// confirms the dialog.
				setPriority(Job.INTERACTIVE);
				this.convertCommand = convertCommand;
				this.location = location;
			}

			@Override
			protected IStatus run(final IProgressMonitor monitor) {
				// The whole conversion runs inside one transaction in the editing domain.
				return runInTransaction(() -> {
					convertGoals(monitor);
				});
			}

			protected void convertGoals(IProgressMonitor monitor) {
				// Ticks are sized from sourceElements, but only done() is reported at the end.
				SubMonitor subMonitor = SubMonitor.convert(monitor, sourceElements.size());

				// Only goals the user checked in the dialog are converted; any other checked
				// element is skipped.
				for (Object object : getCheckedElements()) {
					if (!(object instanceof Goal)) {
						continue;
					}

					Goal goal = (Goal) object;

					org.eclipse.uml2.uml.Class cls = createUmlClass();
					if (cls == null) {
						// When no class could be created, the goal is skipped and the location is
						// not advanced.
						continue;
					}

					cls.setName(goal.getContent());

					Presentation model = createPresentation(cls, location);

					// 変換元のゴールと作成したプレゼンテーションを紐付け
					ConvertDialog.this.registerConversion(SysmlRequirementDropListener.this.editingDomain, convertCommand,
							goal, model);

					// Shifts the shared Point for the next goal; a drop at y 120 places three
					// goals at y 120, 170 and 220.
					location.setLocation(location.getX(), location.getY() + 50);
				}

				// The gathered link registrations run together once, after all the goals are
				// processed.
				CommandExecutor.execute(convertCommand);

				subMonitor.done();
			}

			/**
			 * 配置したモデルの Presentation を作成する
			 */
			private Presentation createPresentation(org.eclipse.uml2.uml.Class cls, Point location) {
				if (!(targetDiagram instanceof UMLDiagram)) {
					return null;
				}

				Set models = new HashSet<>();
				models.add(cls);

				UMLDiagram diagram = (UMLDiagram) targetDiagram;
				CreateModelPresentationCommand createPresentationCommand =
						new CreateSysMLModelPresentationCommand();
				createPresentationCommand.setModels(models);
				createPresentationCommand.setDiagram(diagram);
				createPresentationCommand.setLocation(location);
				// The requirement presentation last hovered becomes the parent presentation of the
				// new one.
				createPresentationCommand.setParentPresentation(hoverPresentation);
				createPresentationCommand.setAutoArrange(false);
				// A copy drop action asks the command to create the presentation as a copy.
				if (dropEvent.getDropAction() == DnDConstants.ACTION_COPY) {
					createPresentationCommand.setCopy(true);
				}

				OperationController controller = OperationController.getInstance();
				if (controller == null) {
					return null;
				}

				// Runs the presentation command through the global operation controller, with the
				// drop source as the origin.
				CommandOperation operation = new CommandOperation(SysmlRequirementDropListener.this.getDropSource(dropEvent), 0,
						"CreateModelPresentation", createPresentationCommand, 0);
				controller.execute(operation);

				List<RectPresentation> createdPresentations = createPresentationCommand.getCreatedPresentations();
				if (createdPresentations.isEmpty()) {
					return null;
				}

				// Only the first created presentation is returned and linked to the goal.
				return createdPresentations.get(0);
			}

			/**
			 * 要求ステレオタイプを適用したクラスを図の名前空間に作成する。
			 */
			private org.eclipse.uml2.uml.Class createUmlClass() {
				if (!(targetDiagram instanceof UMLDiagram)) {
					return null;
				}

				// The pattern variable binds the diagram's owner model as the Namespace; an owner
				// that is not a Namespace yields null, and the goal is skipped.
				if (!(((UMLDiagram) targetDiagram).getOwnerModel() instanceof Namespace context)) {
					return null;
				}

				org.eclipse.uml2.uml.Class cls = UMLFactory.eINSTANCE.createClass();
				// The stereotype is looked up from the owning namespace, whereas the dialog's
				// placeholder gets it from the diagram.
				Stereotype reqStereo = RequirementStereotypes.getRequirementStereotype(context);

				CreateStereotypedClassCommand command = new CreateStereotypedClassCommand(
						SysmlRequirementDropListener.this.editingDomain, context, cls, reqStereo);
				// The command runs at once, and the class is returned only when it succeeded,
				// otherwise null.
				return CommandExecutor.execute(command) ? cls : null;
			}
		}
	}
}

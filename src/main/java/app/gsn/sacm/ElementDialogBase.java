package app.gsn.sacm;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.dalvavo.dd.di.Diagram;
import net.dalvavo.golf.geom2D.Point;
import net.dalvavo.gsn.model.ArgumentAsset;
import net.dalvavo.gsn.model.Module;
import net.dalvavo.notation.mindmap.MMTopicShape;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.NamedElement;

/**
 * The modal dialog that asks which dropped elements to convert, and into what: a row per source
 * element with a check box (checked) and its conversion target, a choice where there are
 * candidates. OK gives result 1; the job of {@link #createJob} then converts the checked elements.
 */
public abstract class ElementDialogBase extends JDialog {

	private static final long serialVersionUID = 1L;

	protected final List<Object> sourceElements;

	protected final Diagram targetDiagram;

	/** The conversion target of each source element, once asked for or chosen. */
	protected final Map<Object, Object> conversionTargets = new HashMap<>();

	/**
	 * One check box per source element; getCheckedElements reads each box from here.
	 */
	private final Map<Object, JCheckBox> checkBoxes = new LinkedHashMap<>();

	private int result;

	protected ElementDialogBase(JFrame owner, List<Object> elements, Diagram diagram) {
		// Modal, so setVisible blocks until OK or Cancel disposes the dialog.
		super(owner, "Convert Elements", true);
		this.sourceElements = elements;
		this.targetDiagram = diagram;
		// Two columns: each element's check box, then its target cell.
		JPanel rows = new JPanel(new GridLayout(0, 2));
		for (Object element : elements) {
			// Every element starts out checked.
			JCheckBox checkBox = new JCheckBox(getLabel(element), true);
			checkBoxes.put(element, checkBox);
			rows.add(checkBox);
			rows.add(createTargetCell(element));
		}
		JButton ok = new JButton("OK");
		// OK sets result to 1 and Cancel sets it to 0. Closing the window by other means leaves
		// result at 0.
		ok.addActionListener(e -> close(1));
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> close(0));
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		add(rows, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		pack();
	}

	/** A choice among the selectable candidates, starting at the target's kind; else the target's kind. */
	private java.awt.Component createTargetCell(Object element) {
		// Asked for first, so the default target is in conversionTargets even if the user never
		// changes the choice.
		Object target = getConversionTarget(element);
		// Copied into an ArrayList so the target can still be put in front.
		List<Object> candidates = new ArrayList<>(getCandidates(element).stream().filter(this::isSelectable).toList());
		if (candidates.isEmpty()) {
			return new JLabel(kindOf(target));
		}
		// The first candidate whose class name matches the target's, which need not be the target
		// object itself.
		Object initial = target == null ? null : candidates.stream()
				.filter(candidate -> kindOf(candidate).equals(kindOf(target))).findFirst().orElse(null);
		// A target with no candidate of its kind is put first and selected.
		if (target != null && initial == null) {
			initial = target;
			candidates.add(0, target);
		}
		JComboBox<Object> choice = new JComboBox<>(candidates.toArray());
		choice.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public java.awt.Component getListCellRendererComponent(javax.swing.JList<?> list, Object value, int index,
					boolean selected, boolean focus) {
				// Items are shown by class name, so two candidates of one kind look the same.
				return super.getListCellRendererComponent(list, kindOf(value), index, selected, focus);
			}
		});
		if (initial != null) {
			choice.setSelectedItem(initial);
		}
		// Added after the initial selection, so that selection does not overwrite the target. Only
		// a choice made by the user replaces it.
		choice.addActionListener(e -> conversionTargets.put(element, choice.getSelectedItem()));
		return choice;
	}

	private void close(int result) {
		this.result = result;
		dispose();
	}

	private static String kindOf(Object object) {
		// Gives the class name for model objects and the string form otherwise. A null target is
		// shown as "null".
		return object instanceof EObject eObject ? eObject.eClass().getName() : String.valueOf(object);
	}

	/** The text that a source element is listed with. */
	protected String getLabel(Object element) {
		// Checked in this order; an element of several of these types gets the first matching
		// label.
		if (element instanceof MMTopicShape topic) {
			return topic.getText();
		} else if (element instanceof NamedElement named) {
			return named.getName();
		} else if (element instanceof ArgumentAsset asset) {
			return asset.getContent();
		} else if (element instanceof Diagram diagram) {
			return diagram.getName();
		}
		return String.valueOf(element);
	}

	/** 1 after OK, 0 otherwise. */
	public int getResult() {
		return result;
	}

	public List<Object> getCheckedElements() {
		// Returns elements in the order they were given. Each box is read when this is called.
		return sourceElements.stream().filter(element -> checkBoxes.get(element).isSelected()).toList();
	}

	/** The chosen target; by default the first selectable candidate. */
	protected Object getConversionTarget(Object element) {
		// Computed once per element and then reused. A null result is not stored, so it is
		// computed again on the next call.
		return conversionTargets.computeIfAbsent(element,
				e -> getCandidates(e).stream().filter(this::isSelectable).findFirst().orElse(null));
	}

	/** What an element may become; none by default. */
	protected List<?> getCandidates(Object element) {
		return List.of();
	}

	/** GSN node assets may be chosen; a Module may not. */
	protected Boolean isSelectable(Object element) {
		return element instanceof ArgumentAsset && !(element instanceof Module);
	}

	/** A UML package stands for a module. */
	protected Boolean isModuleElement(Object candidate) {
		return candidate instanceof org.eclipse.uml2.uml.Package;
	}

	/** Appends to the command what converts the element, placed at the location. */
	protected abstract void convertElement(EditingDomain editingDomain, CompoundCommand convertCommand, Object element,
			Point location);

	/** Converts the checked elements, in one command, when it runs. */
	public Job createJob(TransactionalEditingDomain editingDomain, final Point location) {
		return new AbstractJob(editingDomain, getTitle()) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// All checked elements go into one compound command, so they are converted
				// together or not at all.
				return runInTransaction(() -> {
					CompoundCommand command = new CompoundCommand(getTitle());
					// The boxes are read when the job runs, not when it is created.
					for (Object element : getCheckedElements()) {
						convertElement(editingDomain, command, element, location);
					}
					// If the command cannot execute, nothing is converted and the job still
					// returns OK.
					CommandExecutor.execute(command);
				});
			}
		};
	}

	/** Appends the command that records, on what was created, the source element it was made from. */
	protected void registerConversion(TransactionalEditingDomain editingDomain, CompoundCommand command, Object source,
			Object created) {
		// Only a Notifier can hold an adapter; for anything else no command is appended.
		if (created instanceof Notifier notifier) {
			// One adapter instance, so undo removes exactly the adapter that execute added.
			ConversionSource link = new ConversionSource(source);
			command.append(new AbstractCommand("Register Conversion") {
				@Override
				protected boolean prepare() {
					// Always executable, so this step never holds back the compound command.
					return true;
				}

				@Override
				public void execute() {
					notifier.eAdapters().add(link);
				}

				@Override
				public void undo() {
					notifier.eAdapters().remove(link);
				}

				@Override
				public void redo() {
					execute();
				}
			});
		}
	}

	/** Kept on what a conversion created: the source element it was made from. */
	public static class ConversionSource extends AdapterImpl {

		private final Object source;

		ConversionSource(Object source) {
			this.source = source;
		}

		public Object getSource() {
			return source;
		}
	}

	/** A job that changes the model of an editing domain. */
	protected abstract static class AbstractJob extends Job {

		private final TransactionalEditingDomain editingDomain;

		protected AbstractJob(TransactionalEditingDomain editingDomain, String label) {
			super(label);
			this.editingDomain = editingDomain;
		}

		/** Runs the work holding the domain, so that no other job changes its model meanwhile. */
		protected IStatus runInTransaction(Runnable work) {
			// Only other jobs that also synchronize on the domain are kept waiting.
			synchronized (editingDomain) {
				try {
					work.run();
					return Status.OK_STATUS;
				} catch (RuntimeException e) {
					// A runtime failure becomes an error status instead of escaping the job. An
					// Error is not caught.
					return new Status(IStatus.ERROR, SacmImporter.PLUGIN_ID, e.toString(), e);
				}
			}
		}
	}
}

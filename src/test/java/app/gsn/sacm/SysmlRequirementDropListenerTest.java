/*
 * Tests dropping selected GSN goals onto a SysML requirement diagram. Before each test the UML
 * model is placed in a resource of the listener's editing domain and given the Requirements
 * profile. Two selected goal shapes are set up on a GSN canvas, a drag is started from that
 * canvas, and a drop target is bound on the requirement diagram. The drop helper runs the listener
 * off the test thread, records the dialog's check-box labels, clicks a button and waits for jobs.
 * The tests check the created classes and presentations, nesting under a requirement shape,
 * cancel, and a drop on a diagram of the wrong kind.
 */
package app.gsn.sacm;

import static app.gsn.sacm.SwingTestSupport.awaitWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.geom.Rectangle2D;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;

import net.dalvavo.dd.di.DiagramElement;
import net.dalvavo.golf.widget.Canvas;
import net.dalvavo.gsn.model.GSNFactory;
import net.dalvavo.gsn.model.Goal;
import net.dalvavo.gsn.notation.GSNDiagram;
import net.dalvavo.gsn.notation.GSNShape;
import net.dalvavo.jmodel.RectPresentation;
import net.dalvavo.jmodel.UMLDiagram;
import net.dalvavo.sysml15.sysml.notation.SysMLNotationFactory;
import net.dalvavo.sysml15.sysml.notation.SysMLRequirementDiagram;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;
import net.dalvavo.ui.listener.DropListenerBase;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SysmlRequirementDropListenerTest {

	final TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();

	/**
	 * The listener is injected with the same domain that owns the model's resource below.
	 */
	final SysmlRequirementDropListener listener = SwingTestSupport.asHost(new SysmlRequirementDropListener(), domain);

	final Model model = UMLFactory.eINSTANCE.createModel();

	final SysMLRequirementDiagram diagram = new SysMLRequirementDiagram();

	DropTargetContext target;

	@BeforeEach
	void dragGoalsFromAGsnCanvas() {
		Resource resource = new ResourceImpl(URI.createURI("uml:/model"));
		domain.getResourceSet().getResources().add(resource);
		resource.getContents().add(model);
		// The profile is applied before any drop; goalsBecomeRequirementClassesWithPresentations
		// then checks each created class with ClassPredicates::isGoalClass.
		model.applyProfile(RequirementsPackage.PROFILE);
		diagram.setModelElement(model);
		GSNDiagram gsn = new GSNDiagram();
		for (String content : List.of("System is safe", "Hazards are mitigated")) {
			Goal goal = GSNFactory.eINSTANCE.createGoal();
			goal.setContent(content);
			GSNShape shape = new GSNShape();
			shape.setModelElement(goal);
			// The drag below passes an empty element list, so the selected flag is what lets the
			// listener find these goals on the GSN canvas.
			shape.setSelected(true);
			gsn.getOwnedElements().add(shape);
		}
		DropListenerBase.startDrag(new Canvas(gsn), List.of());
		target = SwingTestSupport.dropTarget(new Canvas(diagram), listener);
	}

	List<String> drop(String button) throws Exception {
		CompletableFuture<Void> drop = SwingTestSupport.inBackground(() -> listener.drop(new DropTargetDropEvent(target,
				new Point(200, 100), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_COPY_OR_MOVE, true)));
		ElementDialogBase dialog = awaitWindow(ElementDialogBase.class);
		// Any check box is found first, and the rows are read from its siblings, which assumes
		// every row shares one parent container.
		List<String> rows = List.of(SwingTestSupport.find(dialog, JCheckBox.class, c -> true).getParent().getComponents())
				.stream().filter(JCheckBox.class::isInstance).map(c -> ((JCheckBox) c).getText()).toList();
		SwingTestSupport.click(dialog, button);
		drop.get(10, TimeUnit.SECONDS);
		SwingTestSupport.awaitJobs();
		return rows;
	}

	@Test
	void goalsBecomeRequirementClassesWithPresentations() throws Exception {
		assertEquals(List.of("System is safe", "Hazards are mitigated"), drop("OK"));

		List<org.eclipse.uml2.uml.Class> classes = model.getOwnedTypes().stream()
				.map(org.eclipse.uml2.uml.Class.class::cast).toList();
		assertEquals(List.of("System is safe", "Hazards are mitigated"), classes.stream().map(c -> c.getName()).toList());
		assertTrue(classes.stream().allMatch(ClassPredicates::isGoalClass));
		List<DiagramElement> presentations = diagram.getOwnedElements();
		// Each presentation is expected to show the matching new class, in the same order the
		// classes were created.
		assertEquals(classes, presentations.stream().map(DiagramElement::getModelElement).toList());
		// Presentations stack down from the drop point: the first top edge is at y = 100 and the
		// next at 150, 50 apart.
		assertEquals(List.of(100.0, 150.0), presentations.stream().map(p -> p.getBounds().getY()).toList());
	}

	@Test
	void requirementsDroppedOverARequirementAreNestedInIt() throws Exception {
		RectPresentation requirement = new RectPresentation();
		requirement.setType(SysMLNotationFactory.INSTANCE.getRequirementType());
		// These bounds span x 150 to 450 and y 50 to 350, so the drop point (200, 100) falls
		// inside this requirement shape.
		requirement.setBounds(new Rectangle2D.Double(150, 50, 300, 300));
		diagram.getOwnedElements().add(requirement);
		listener.dragOver(new DropTargetDragEvent(target, new Point(200, 100), DnDConstants.ACTION_MOVE,
				DnDConstants.ACTION_COPY_OR_MOVE));

		drop("OK");

		// Both new presentations should be nested in the requirement shape that was under the
		// pointer during dragOver.
		assertEquals(2, requirement.getOwnedElements().size());
	}

	@Test
	void cancelChangesNothing() throws Exception {
		drop("Cancel");

		assertTrue(model.getOwnedTypes().isEmpty());
		assertTrue(diagram.getOwnedElements().isEmpty());
	}

	@Test
	void dropOnADiagramThatIsNotARequirementDiagramDoesNothing() {
		UMLDiagram other = new UMLDiagram();
		other.setModelElement(model);
		DropTargetContext otherTarget = SwingTestSupport.dropTarget(new Canvas(other), listener);

		// A plain UMLDiagram should make the listener skip the dialog; a modal dialog would block
		// drop and the 5-second preemptive timeout would fail the test.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> listener.drop(new DropTargetDropEvent(otherTarget,
				new Point(200, 100), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_COPY_OR_MOVE, true)));
		assertTrue(model.getOwnedTypes().isEmpty());
	}
}

/*
 * Checks that dropping a mixed list of UML elements onto a GSN diagram opens a row dialog and then
 * creates one GSN node per editable element, with the node kind chosen by element type. Elements
 * held in a read-only resource are expected in neither the dialog nor the result. The drop runs on
 * a background thread because it blocks in the modal dialog. The test reads the check-box rows,
 * presses OK, then waits for the drop future and for the job manager to go idle before asserting.
 */
package app.gsn.sacm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;

import net.dalvavo.golf.widget.Canvas;
import net.dalvavo.gsn.model.GSNFactory;
import net.dalvavo.gsn.model.Module;
import net.dalvavo.gsn.notation.GSNDiagram;
import net.dalvavo.sysml15.sysml.requirements.RequirementsPackage;
import net.dalvavo.ui.listener.DropListenerBase;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;
import org.junit.jupiter.api.Test;

class GsnDropListenerTest {

	@Test
	void umlElementsBecomeGsnShapesAndReadOnlyOnesAreLeftOut() throws Exception {
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		Resource uml = new ResourceImpl(URI.createURI("uml:/model"));
		Resource library = new ResourceImpl(URI.createURI("uml:/library"));
		((AdapterFactoryEditingDomain) domain).setResourceToReadOnlyMap(new java.util.HashMap<>(Map.of(uml, false, library, true)));
		Model model = UMLFactory.eINSTANCE.createModel();
		uml.getContents().add(model);
		model.applyProfile(RequirementsPackage.PROFILE);
		org.eclipse.uml2.uml.Class requirement = model.createOwnedClass("Hazards are mitigated", false);
		// The Requirement stereotype is what should turn this class into a Goal, while the
		// unstereotyped "Controller" class is expected to become a Solution.
		UMLUtil.StereotypeApplicationHelper.INSTANCE.applyStereotype(requirement,
				RequirementsPackage.PROFILE.getOwnedStereotype("Requirement").getDefinition());
		Interaction scenario = (Interaction) model.createPackagedElement("Scenario", UMLPackage.Literals.INTERACTION);
		Lifeline lifeline = scenario.createLifeline("l1");
		// Lifeline l1 represents an attribute named "Operator", and its node is expected to take
		// that name; l2 represents nothing and keeps its own name.
		lifeline.setRepresents(scenario.createOwnedAttribute("Operator", null));
		org.eclipse.uml2.uml.Class readOnly = UMLFactory.eINSTANCE.createClass();
		library.getContents().add(readOnly);
		// The drag is started with no source canvas, so the listener has only this explicit
		// element list to work from.
		DropListenerBase.startDrag(null, List.of(requirement, model.createOwnedClass("Controller", false),
				model.createNestedPackage("Subsystem"), lifeline, scenario.createLifeline("l2"), readOnly));
		Module module = GSNFactory.eINSTANCE.createModule();
		GSNDiagram diagram = new GSNDiagram();
		diagram.setModelElement(module);
		GsnDropListener listener = SwingTestSupport.asHost(new GsnDropListener(), domain);

		CompletableFuture<Void> drop = SwingTestSupport.inBackground(() -> listener.drop(new DropTargetDropEvent(
				SwingTestSupport.dropTarget(new Canvas(diagram), listener), new Point(100, 40), DnDConstants.ACTION_COPY,
				DnDConstants.ACTION_COPY, true)));
		ElementDialogBase dialog = SwingTestSupport.awaitWindow(ElementDialogBase.class);
		// The content pane's children are containers, and each row's JCheckBox sits one level
		// down, so two levels are flattened to collect the labels in dialog order.
		List<String> rows = Arrays.stream(dialog.getContentPane().getComponents()).flatMap(
				c -> Arrays.stream(((java.awt.Container) c).getComponents())).filter(JCheckBox.class::isInstance)
				.map(c -> ((JCheckBox) c).getText()).toList();
		SwingTestSupport.click(dialog, "OK");
		// The 10-second bound makes a dialog that fails to close surface as a timeout instead of a
		// hung test.
		drop.get(10, TimeUnit.SECONDS);
		SwingTestSupport.awaitJobs();

		assertEquals(List.of("Hazards are mitigated", "Controller", "Subsystem", "l1", "l2"), rows);
		assertEquals(List.of("Goal:Hazards are mitigated", "Solution:Controller", "Module:Subsystem", "Solution:Operator",
				"Solution:l2"),
				GsnTopicDropListenerTest.describe(module.getElements()));
		// Five shapes means one per created node and none for the read-only class.
		assertEquals(5, diagram.getOwnedElements().size());
	}
}

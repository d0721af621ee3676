/*
 * Tests dropping selected mind-map topics onto a GSN diagram. Before each test a mind map with
 * three selected topics is built, one of them with empty text. A drag is started from its canvas,
 * and a drop target is bound on a GSN diagram whose model element is the module. The drop helper
 * runs the listener off the test thread and can switch one row's kind combo to its second entry.
 * It then clicks a button and waits for background jobs, so the assertions see the finished
 * conversion. The cases cover default Goals, a Strategy choice, nesting into a module shape,
 * cancel, and drops that must be ignored.
 */
package app.gsn.sacm;

import static app.gsn.sacm.SwingTestSupport.awaitJobs;
import static app.gsn.sacm.SwingTestSupport.awaitWindow;
import static app.gsn.sacm.SwingTestSupport.click;
import static app.gsn.sacm.SwingTestSupport.inBackground;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.geom.Rectangle2D;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import net.dalvavo.dd.di.Diagram;
import net.dalvavo.golf.widget.Canvas;
import net.dalvavo.gsn.model.ArgumentAsset;
import net.dalvavo.gsn.model.GSNFactory;
import net.dalvavo.gsn.model.Module;
import net.dalvavo.gsn.notation.GSNDiagram;
import net.dalvavo.gsn.notation.GSNShape;
import net.dalvavo.notation.mindmap.MMTopicShape;
import net.dalvavo.ui.listener.DropListenerBase;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GsnTopicDropListenerTest {

	/**
	 * JUnit's default lifecycle builds a new test instance per method, so each test gets its own
	 * listener, module and diagram.
	 */
	final GsnTopicDropListener listener = SwingTestSupport.asHost(new GsnTopicDropListener(),
			TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain());

	final Module module = GSNFactory.eINSTANCE.createModule();

	final GSNDiagram diagram = new GSNDiagram();

	DropTargetContext target;

	@BeforeEach
	void dragTopicsFromAMindMap() {
		Diagram mindMap = new Diagram();
		// The empty-text topic is expected to produce neither a dialog row nor a node; only "Topic
		// A" and "Topic B" come back.
		mindMap.getOwnedElements().addAll(List.of(topic("Topic A"), topic("Topic B"), topic("")));
		// The element list is empty, so the topics must be taken from the shapes marked selected
		// on the mind-map canvas; this is why topic sets selected to true.
		DropListenerBase.startDrag(new Canvas(mindMap), List.of());
		diagram.setModelElement(module);
		target = SwingTestSupport.dropTarget(new Canvas(diagram), listener);
	}

	static MMTopicShape topic(String text) {
		MMTopicShape topic = new MMTopicShape();
		topic.setText(text);
		topic.setSelected(true);
		return topic;
	}

	DropTargetDropEvent dropAt(DropTargetContext context, boolean local) {
		// The drop requests MOVE out of COPY_OR_MOVE; local says whether the drag started in this
		// JVM, and false is used to check that outside drags are ignored.
		return new DropTargetDropEvent(context, new Point(100, 40), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_COPY_OR_MOVE, local);
	}

	/** Drops at (100, 40), answers the dialog with the button, and waits for the conversion. */
	ElementDialogBase drop(String button, String strategyTopic) throws Exception {
		CompletableFuture<Void> drop = inBackground(() -> listener.drop(dropAt(target, true)));
		ElementDialogBase dialog = awaitWindow(ElementDialogBase.class);
		// With null, no combo is touched and every row keeps its first kind, which the tests
		// expect to be Goal.
		if (strategyTopic != null) {
			JCheckBox row = SwingTestSupport.find(dialog, JCheckBox.class, c -> strategyTopic.equals(c.getText()));
			Container rows = row.getParent();
			// The combo is taken as the component right after the row's check box in their shared
			// container, so this relies on the dialog adding each row's box and combo side by
			// side; index 1 is expected to mean Strategy.
			JComboBox<?> choice = (JComboBox<?>) rows.getComponent(rows.getComponentZOrder(row) + 1);
			// invokeAndWait applies the selection on the event thread and returns only once it is
			// done, so the change lands before the button is clicked.
			SwingUtilities.invokeAndWait(() -> choice.setSelectedIndex(1));
		}
		click(dialog, button);
		drop.get(10, TimeUnit.SECONDS);
		awaitJobs();
		return dialog;
	}

	static List<String> describe(List<?> elements) {
		// Gives EClass name and content joined by a colon, e.g. a Goal with content "Topic A"
		// becomes "Goal:Topic A"; GsnDropListenerTest uses it too.
		return elements.stream().map(e -> ((ArgumentAsset) e).eClass().getName() + ":" + ((ArgumentAsset) e).getContent()).toList();
	}

	@Test
	void topicsBecomeNodesOfTheChosenKinds() throws Exception {
		ElementDialogBase dialog = drop("OK", "Topic B");

		assertEquals(List.of("Topic A", "Topic B"), Arrays.stream(((Container) dialog.getContentPane().getComponent(0))
				.getComponents()).filter(JCheckBox.class::isInstance).map(c -> ((JCheckBox) c).getText()).toList());
		assertEquals(List.of("Goal:Topic A", "Strategy:Topic B"), describe(module.getElements()));
		// New shapes stack down from the drop point: the first top edge is at y = 40 and the next
		// at 90, 50 apart.
		assertEquals(List.of(40.0, 90.0), diagram.getOwnedElements().stream().map(s -> s.getBounds().getY()).toList());
	}

	@Test
	void topicsDroppedOverAModuleShapeGoIntoThatModule() throws Exception {
		Module sub = GSNFactory.eINSTANCE.createModule();
		module.getElements().add(sub);
		GSNShape moduleShape = new GSNShape();
		GSNShapeUtil.setModel(moduleShape, sub);
		moduleShape.setBounds(new Rectangle2D.Double(50, 20, 300, 200));
		diagram.getOwnedElements().add(moduleShape);
		// (100, 40) lies inside the module shape's bounds, which span x 50 to 350 and y 20 to 220,
		// so the listener should record that shape as the target before the drop.
		listener.dragOver(new DropTargetDragEvent(target, new Point(100, 40), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_COPY_OR_MOVE));

		drop("OK", null);

		assertEquals(List.of("Goal:Topic A", "Goal:Topic B"), describe(sub.getElements()));
		// Both new shapes are expected inside the module shape rather than directly on the
		// diagram.
		assertEquals(2, moduleShape.getOwnedElements().size());
	}

	@Test
	void cancelChangesNothing() throws Exception {
		drop("Cancel", null);

		assertTrue(module.getElements().isEmpty());
		assertTrue(diagram.getOwnedElements().isEmpty());
	}

	@Test
	void dropOnAnotherDiagramOrFromOutsideDoesNothing() {
		// A plain Diagram is not a GSNDiagram, so the listener should not treat it as a GSN
		// target.
		DropTargetContext plain = SwingTestSupport.dropTarget(new Canvas(new Diagram()), listener);

		// Neither drop should open the dialog; if one did, drop would block on the modal window
		// and the preemptive timeout would fail the test after 5 seconds.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			listener.drop(dropAt(plain, true));
			listener.drop(dropAt(target, false));
		});
		assertTrue(module.getElements().isEmpty());
	}
}

package app.gsn.sacm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetListener;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.google.inject.Guice;

import net.dalvavo.golf.widget.Canvas;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Drives dialogs and drops as a user and the host would. */
public final class SwingTestSupport {

	private SwingTestSupport() {
	}

	/** Sets the host's main frame and fills the listener's injected domain, as the host does. */
	public static <T extends DropTargetListener> T asHost(T listener, TransactionalEditingDomain domain) {
		// Each call installs a new, unshown JFrame as the main frame.
		AppContext.instance.getFrameManager().setMainFrame(new MainFrameView(new JFrame()));
		// The injector binds only the editing domain, so any other injected member of the listener
		// is left unfilled.
		Guice.createInjector(binder -> binder.bind(TransactionalEditingDomain.class).toInstance(domain)).injectMembers(listener);
		return listener;
	}

	/** The drop target context of a canvas that the listener serves. */
	public static DropTargetContext dropTarget(Canvas canvas, DropTargetListener listener) {
		// Building the DropTarget attaches the listener to the canvas. Its context is what the
		// tests pass into drop events.
		return new DropTarget(canvas, listener).getDropTargetContext();
	}

	/** Runs the action off the test thread, where it may block in a modal dialog. */
	public static CompletableFuture<Void> inBackground(Runnable action) {
		// Runs on the common ForkJoin pool. An exception from the action surfaces only on get.
		return CompletableFuture.runAsync(action);
	}

	public static <T extends Window> T awaitWindow(Class<T> type) throws InterruptedException {
		// 200 polls of 50 ms each give a dialog up to 10 seconds to appear.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " opened");
	}

	public static void click(Container container, String text) throws Exception {
		// Clicks on the event thread. If no button has that text, find returns null and the call
		// fails inside invokeAndWait.
		SwingUtilities.invokeAndWait(() -> find(container, AbstractButton.class, b -> text.equals(b.getText())).doClick());
	}

	public static void awaitJobs() throws InterruptedException {
		// Polls every 20 ms with no time limit, so a job that never ends hangs the test.
		while (!Job.getJobManager().isIdle()) {
			Thread.sleep(20);
		}
	}

	/**
	 * Searches depth-first in component order and returns the first match, or null. The container
	 * itself is never tested.
	 */
	public static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				return type.cast(c);
			}
			if (c instanceof Container inner) {
				T found = find(inner, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

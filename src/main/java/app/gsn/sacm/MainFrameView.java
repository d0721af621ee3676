package app.gsn.sacm;

import javax.swing.JFrame;

/** The view of the application's main window; dialogs open over its frame. */
public class MainFrameView {

	/**
	 * Fixed at construction; the view never changes frames.
	 */
	private final JFrame frame;

	public MainFrameView(JFrame frame) {
		this.frame = frame;
	}

	public JFrame getComponent() {
		return frame;
	}
}

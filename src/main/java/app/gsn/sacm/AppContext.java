/*
 * One static instance with a private constructor gives every caller the same frame manager, so a
 * main frame set once is seen everywhere.
 */
package app.gsn.sacm;

/** The application's windows: the host sets its main frame here. */
public final class AppContext {

	public static final AppContext instance = new AppContext();

	private final FrameManager frameManager = new FrameManager();

	private AppContext() {
	}

	public FrameManager getFrameManager() {
		return frameManager;
	}

	public static class FrameManager {

		private MainFrameView mainFrame;

		public MainFrameView getMainFrame() {
			// Null before any setMainFrame call.
			return mainFrame;
		}

		public void setMainFrame(MainFrameView mainFrame) {
			this.mainFrame = mainFrame;
		}
	}
}

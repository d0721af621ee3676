package app.gsn.sacm;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The plug-in's user interface texts. */
public final class MessageBundleProvider {

	private static final MessageBundleProvider INSTANCE = new MessageBundleProvider();

	/**
	 * Loaded when the class initializes. A missing bundle fails class initialization, not a call
	 * to getString.
	 */
	private final ResourceBundle bundle = ResourceBundle.getBundle("net.dalvavo.gsn.integration.ui");

	private MessageBundleProvider() {
	}

	public static MessageBundleProvider getInstance() {
		return INSTANCE;
	}

	/** The text of the key, or null when the bundle has none. */
	public String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}

/*
 * Stand-in for the host tool's error handler: where the host shows an error to the user, this
 * logs it.
 */
package net.dalvavo.jomt.jview;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ErrorHandler {

	private static final Logger LOGGER = Logger.getLogger(ErrorHandler.class.getName());

	private ErrorHandler() {
	}

	public static void handle(Throwable throwable) {
		LOGGER.log(Level.SEVERE, throwable.toString(), throwable);
	}
}

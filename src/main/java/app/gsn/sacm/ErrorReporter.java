package app.gsn.sacm;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.Diagnostic;

/** Reports an issue to the user's log; it is never thrown. */
public final class ErrorReporter {

	private static final Logger LOGGER = Logger.getLogger(ErrorReporter.class.getName());

	private ErrorReporter() {
	}

	public static void report(Diagnostic issue) {
		// An error is logged as SEVERE. Every other severity, including OK and INFO, is logged as
		// WARNING.
		LOGGER.log(issue.getSeverity() == Diagnostic.ERROR ? Level.SEVERE : Level.WARNING, issue.getMessage());
	}
}

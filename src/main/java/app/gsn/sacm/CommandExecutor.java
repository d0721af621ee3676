package app.gsn.sacm;

import org.eclipse.emf.common.command.Command;

/** Runs commands that can run. */
public final class CommandExecutor {

	private CommandExecutor() {
	}

	/** True when the command could execute and did. */
	public static boolean execute(Command command) {
		// A command that cannot execute is not run, and false tells the caller so.
		if (!command.canExecute()) {
			return false;
		}
		command.execute();
		return true;
	}
}

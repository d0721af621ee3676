/*
 * Stand-in for the host tool's operations: a named command started from a source component.
 */
package net.dalvavo.golf.control;

public class CommandOperation {

	private final Runnable command;

	public CommandOperation(Object source, int id, String name, Runnable command, int modifiers) {
		this.command = command;
	}

	public Runnable getCommand() {
		return command;
	}
}

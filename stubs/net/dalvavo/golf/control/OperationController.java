/*
 * Stand-in for the host tool's operation controller: runs operations.
 */
package net.dalvavo.golf.control;

public class OperationController {

	private static final OperationController INSTANCE = new OperationController();

	public static OperationController getInstance() {
		return INSTANCE;
	}

	public void execute(CommandOperation operation) {
		operation.getCommand().run();
	}
}

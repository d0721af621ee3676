/*
 * Stand-in for the host tool's model extension (not served): creates its objects.
 */
package net.dalvavo.model.extension;

public class ExtensionFactory {

	public static final ExtensionFactory eINSTANCE = new ExtensionFactory();

	public SynchronizationRule createSynchronizationRule() {
		return new SynchronizationRule();
	}

	public PathSynchronizationEntry createPathSynchronizationEntry() {
		return new PathSynchronizationEntry();
	}
}

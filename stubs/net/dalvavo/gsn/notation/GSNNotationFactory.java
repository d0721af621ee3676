/*
 * Stand-in for the host tool's GSN notation: creates its shapes.
 */
package net.dalvavo.gsn.notation;

public class GSNNotationFactory {

	public static final GSNNotationFactory eINSTANCE = new GSNNotationFactory();

	public GSNShape createGSNShape() {
		return new GSNShape();
	}
}

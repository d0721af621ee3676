/*
 * Stand-in for the host tool's GSN metamodel (not served): an EMF class whose features are those
 * that GSNPackage builds in code.
 */
package net.dalvavo.gsn.model;

public class Justification extends ArgumentAsset {

	protected Justification() {
		super(GSNPackage.Literals.JUSTIFICATION);
	}
}

/*
 * Stand-in for the host tool's GSN metamodel (not served): an EMF class whose features are those
 * that GSNPackage builds in code.
 */
package net.dalvavo.gsn.model;

public class InContextOf extends Relationship {

	protected InContextOf() {
		super(GSNPackage.Literals.IN_CONTEXT_OF);
	}
}

/*
 * Stand-in for the host tool's GSN metamodel (not served): an EMF class whose features are those
 * that GSNPackage builds in code.
 */
package net.dalvavo.gsn.model;

public class Goal extends ArgumentAsset {

	protected Goal() {
		super(GSNPackage.Literals.GOAL);
	}

	public boolean isUndeveloped() {
		return (Boolean) eGet(GSNPackage.Literals.GOAL__UNDEVELOPED);
	}

	public void setIsUndeveloped(boolean undeveloped) {
		eSet(GSNPackage.Literals.GOAL__UNDEVELOPED, undeveloped);
	}
}

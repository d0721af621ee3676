/*
 * Stand-in for the host tool's presentation model: a rectangular presentation of a given type.
 */
package net.dalvavo.jmodel;

public class RectPresentation extends Presentation {

	private Object type;

	public Object getType() {
		return type;
	}

	public void setType(Object type) {
		this.type = type;
	}
}

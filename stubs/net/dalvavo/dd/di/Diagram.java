/*
 * Stand-in for the host tool's diagram interchange model: a named diagram, the root of its elements.
 */
package net.dalvavo.dd.di;

public class Diagram extends DiagramElement {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

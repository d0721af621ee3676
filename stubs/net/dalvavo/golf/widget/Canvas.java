/*
 * Stand-in for the host tool's diagram canvas: a Swing component that shows one diagram. Its
 * selection is the diagram's selected elements.
 */
package net.dalvavo.golf.widget;

import javax.swing.JComponent;

import net.dalvavo.dd.di.Diagram;

public class Canvas extends JComponent {

	private static final long serialVersionUID = 1L;

	private final Diagram diagram;

	public Canvas(Diagram diagram) {
		this.diagram = diagram;
	}

	public Diagram getDiagram() {
		return diagram;
	}
}

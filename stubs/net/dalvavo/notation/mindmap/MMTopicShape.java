/*
 * Stand-in for the host tool's mind-map notation: a topic, shown with its text.
 */
package net.dalvavo.notation.mindmap;

import net.dalvavo.dd.di.DiagramElement;

public class MMTopicShape extends DiagramElement {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}

/*
 * Stand-in for the host tool's GSN notation: the shape of a GSN node.
 */
package net.dalvavo.gsn.notation;

import net.dalvavo.dd.di.DiagramElement;

public class GSNShape extends DiagramElement {
}

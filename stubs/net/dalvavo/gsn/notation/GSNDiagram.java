/*
 * Stand-in for the host tool's GSN notation: a GSN diagram, whose model element is its Module.
 */
package net.dalvavo.gsn.notation;

import net.dalvavo.dd.di.Diagram;

public class GSNDiagram extends Diagram {
}

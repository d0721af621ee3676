package app.gsn.sacm;

import net.dalvavo.dd.di.Diagram;
import net.dalvavo.dd.di.DiagramElement;
import net.dalvavo.golf.geom2D.Point;

/** Where a shape is placed: its diagram, the element it is placed beside (or null) and the point. */
public record ShapeLocation(Diagram diagram, DiagramElement anchor, Point point) {
}

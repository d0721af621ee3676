/*
 * Stand-in for the host tool's presentation model: the base of the presentations of UML models.
 */
package net.dalvavo.jmodel;

import net.dalvavo.dd.di.DiagramElement;

public class JomtPresentation extends DiagramElement {
}

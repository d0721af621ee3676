/*
 * Stand-in for the host tool's presentation model: a presentation of a model element on a diagram.
 */
package net.dalvavo.jmodel;

public class Presentation extends JomtPresentation {
}

/*
 * Stand-in for the host tool's model tree view: a Swing tree whose nodes hold model objects.
 */
package net.dalvavo.jomt.jview;

import javax.swing.JTree;

public class ModelTreeView extends JTree {

	private static final long serialVersionUID = 1L;
}

/*
 * Stand-in for the host tool's Swing provider utilities: releases what a model tree holds.
 */
package net.dalvavo.emf.edit.provider.swing;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public final class SwingProviderUtil {

	private SwingProviderUtil() {
	}

	public static void dispose(JTree tree) {
		tree.setModel(new DefaultTreeModel(null));
	}
}

/*
 * Set up through chained setters, then applyTo replaces a JTree's model with nodes built
 * recursively from the input: the editing domain supplies each node's children and the viewer's
 * decorator keeps or drops them. The viewer must be set before applyTo, because both node building
 * and rendering call it.
 */
package app.gsn.sacm;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import org.eclipse.emf.edit.domain.EditingDomain;

/** Fills a tree with the contents of a domain's model, from an input object, as a viewer shows them. */
public final class ModelTreeDialogBuilder {

	private final EditingDomain domain;

	private ContentTreeViewer viewer;

	private Object input;

	private boolean multiSelection = true;

	private ModelTreeDialogBuilder(EditingDomain domain) {
		this.domain = domain;
	}

	public static ModelTreeDialogBuilder forDomain(EditingDomain domain) {
		return new ModelTreeDialogBuilder(domain);
	}

	public ModelTreeDialogBuilder viewer(ContentTreeViewer viewer) {
		this.viewer = viewer;
		return this;
	}

	public ModelTreeDialogBuilder input(Object input) {
		this.input = input;
		return this;
	}

	public ModelTreeDialogBuilder multiSelection(boolean multiSelection) {
		this.multiSelection = multiSelection;
		return this;
	}

	/** Each tree node's user object is a model object; the tree shows the viewer's text for it. */
	public void applyTo(JTree tree) {
		// The whole tree is built once, here; later model changes show only after applyTo runs
		// again.
		tree.setModel(new DefaultTreeModel(createNode(input)));
		tree.getSelectionModel().setSelectionMode(multiSelection ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION
				: TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
					boolean leaf, int row, boolean hasFocus) {
				Object object = ((DefaultMutableTreeNode) value).getUserObject();
				// The renderer is handed the viewer's text instead of the node, so labels come
				// from the label provider or, where it gives null, the item provider.
				return super.getTreeCellRendererComponent(t, viewer.getText(object), selected, expanded, leaf, row, hasFocus);
			}
		});
	}

	private DefaultMutableTreeNode createNode(Object object) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(object);
		// Recursion follows only the children the viewer keeps, so a dropped child's whole subtree
		// is left out too.
		for (Object child : viewer.filter(object, domain.getChildren(object))) {
			node.add(createNode(child));
		}
		return node;
	}
}

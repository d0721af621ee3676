/*
 * Stand-in for the host tool's model chooser: a modal dialog with a model tree and OK/Cancel that
 * gives the model object selected when OK was pressed.
 */
package net.dalvavo.jomt.jview;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.eclipse.emf.ecore.EObject;

public class ModelChooserDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private EObject selectedObject;

	public ModelChooserDialog(Frame owner, ModelTreeView tree, TreeModel model, String title) {
		super(owner, title, true);
		tree.setModel(model);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
			selectedObject = node == null ? null : (EObject) node.getUserObject();
			dispose();
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		add(new JScrollPane(tree), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** The object selected when OK was pressed; null after Cancel. */
	public EObject getSelectedObject() {
		return selectedObject;
	}
}

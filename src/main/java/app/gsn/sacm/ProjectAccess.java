package app.gsn.sacm;

import java.util.List;

/** The host's view of the open project: what is selected in it. The host sets the selection. */
public final class ProjectAccess {

	public static final ProjectAccess instance = new ProjectAccess();

	private final SelectionModel selectionModel = new SelectionModel();

	private ProjectAccess() {
	}

	public SelectionModel getSelectionModel() {
		return selectionModel;
	}

	public static class SelectionModel {

		/**
		 * An empty list, never null, until the host sets a selection.
		 */
		private List<?> selectedObjects = List.of();

		public List<?> getSelectedObjects() {
			return selectedObjects;
		}

		public void setSelectedObjects(List<?> objects) {
			// Copied, so later changes to the caller's list do not show here. List.copyOf rejects
			// a null list and null entries.
			selectedObjects = List.copyOf(objects);
		}
	}
}

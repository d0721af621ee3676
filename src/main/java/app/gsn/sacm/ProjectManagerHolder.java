package app.gsn.sacm;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Holds the project that is open, if any, with its editing domain. */
public final class ProjectManagerHolder {

	public static final ProjectManagerHolder instance = new ProjectManagerHolder();

	/**
	 * Null until the host sets a project.
	 */
	private Project currentProject;

	private ProjectManagerHolder() {
	}

	/** The open project, or null when none is open. */
	public Project getCurrentProject() {
		return currentProject;
	}

	public void setCurrentProject(Project project) {
		currentProject = project;
	}

	public static class Project {

		/**
		 * Final, so a project keeps the same editing domain for its whole life.
		 */
		public final EditingDomainHolder editingDomainHolder;

		public Project(TransactionalEditingDomain domain) {
			editingDomainHolder = new EditingDomainHolder(domain);
		}
	}

	public static class EditingDomainHolder {

		private final TransactionalEditingDomain domain;

		EditingDomainHolder(TransactionalEditingDomain domain) {
			this.domain = domain;
		}

		public TransactionalEditingDomain getDomain() {
			return domain;
		}
	}
}

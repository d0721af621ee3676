/*
 * Stand-in for the host tool's model extension (not served): one pair of paths that a
 * synchronization rule keeps in step.
 */
package net.dalvavo.model.extension;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class PathSynchronizationEntry extends MinimalEObjectImpl.Container {

	private String sourcePath;

	private String targetPath;

	protected PathSynchronizationEntry() {
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}
}

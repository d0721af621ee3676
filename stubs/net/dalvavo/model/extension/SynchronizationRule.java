/*
 * Stand-in for the host tool's model extension (not served): a rule that keeps paths of two
 * models in step, with the rule that goes the other way.
 */
package net.dalvavo.model.extension;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class SynchronizationRule extends MinimalEObjectImpl.Container {

	/** Makes the rule that a URI's fragment names. */
	public interface Factory {
		SynchronizationRule createRule(URI ruleUri);
	}

	private String name;

	private final EList<PathSynchronizationEntry> entries = new BasicEList<>();

	private SynchronizationRule reverseRule;

	protected SynchronizationRule() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EList<PathSynchronizationEntry> getEntries() {
		return entries;
	}

	public SynchronizationRule getReverseRule() {
		return reverseRule;
	}

	public void setReverseRule(SynchronizationRule reverseRule) {
		this.reverseRule = reverseRule;
	}
}

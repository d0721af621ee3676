/*
 * Stand-in for EMF Transaction's editing domain: the served build needs a running OSGi platform.
 * Only the members that the plug-in calls: an EditingDomain, created by its Factory as an
 * AdapterFactoryEditingDomain with a plain command stack.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public interface TransactionalEditingDomain extends EditingDomain {

	interface Factory {

		Factory INSTANCE = DomainImpl::new;

		TransactionalEditingDomain createEditingDomain();
	}

	class DomainImpl extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {

		DomainImpl() {
			// Unlike EMF Transaction's domain, writes need no transaction here.
			super(new ComposedAdapterFactory(new ReflectiveItemProviderAdapterFactory()), new BasicCommandStack());
		}
	}
}

/*
 * Stand-in for the host tool's "New Project" command: opens a new project, an editing domain whose
 * resource holds a root Module, as the current project.
 */
package net.dalvavo.jomt.jcontrol;

import app.gsn.sacm.ProjectManagerHolder;

import net.dalvavo.gsn.model.GSNFactory;
import net.dalvavo.gsn.model.Module;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class CreateNewPrjSeqCommand implements Runnable {

	@Override
	public void run() {
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		Resource resource = new ResourceImpl(URI.createURI("project:/untitled"));
		domain.getResourceSet().getResources().add(resource);
		Module root = GSNFactory.eINSTANCE.createModule();
		root.setIdentifier("untitled");
		resource.getContents().add(root);
		ProjectManagerHolder.instance.setCurrentProject(new ProjectManagerHolder.Project(domain));
	}
}

/*
 * Stand-in for the host tool's base copier: an EMF EcoreUtil.Copier that the plug-in's copiers
 * extend.
 */
package net.dalvavo.emf.common.ecore;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class BaseCopier extends EcoreUtil.Copier {

	private static final long serialVersionUID = 1L;
}

package app.gsn.sacm;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/** Finds the references to an object that the object itself does not hold. */
public final class ReferenceLookup {

	private ReferenceLookup() {
	}

	/** The settings that refer to the object, within its resource or, without one, its root container. */
	public static Collection<EStructuralFeature.Setting> getNonNavigableInverseReferences(EObject object) {
		// A detached object is searched only from its root container, so references from outside
		// that tree are not found.
		Notifier scope = object.eResource() != null ? object.eResource() : EcoreUtil.getRootContainer(object);
		// Only this one scope is searched; other resources in the resource set are not.
		return EcoreUtil.UsageCrossReferencer.find(object, Collections.singleton(scope));
	}
}

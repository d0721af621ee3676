package app.gsn.sacm;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.osgi.util.NLS;

/** Creates the issue of a feature left unset on a model object. */
public final class FeatureIssueFactory {

	private FeatureIssueFactory() {
	}

	/** A warning naming the object and the feature; its data holds the object, the feature and the domain. */
	public static Diagnostic create(EditingDomain domain, EObject object, EStructuralFeature feature) {
		// Code 0. The message reads, for example, "The name of the Goal is not set". The data
		// holds object, feature and domain, in that order.
		return new BasicDiagnostic(Diagnostic.WARNING, SacmImporter.PLUGIN_ID, 0,
				NLS.bind("The {0} of the {1} is not set", feature.getName(), object.eClass().getName()),
				new Object[] { object, feature, domain });
	}
}

package app.gsn.sacm;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Builds a path through a model as the names of its classes and features. */
public final class ModelPaths {

	private final List<String> steps = new ArrayList<>();

	private ModelPaths() {
	}

	public static ModelPaths start() {
		return new ModelPaths();
	}

	/** Starts at the class that holds the feature. */
	public ModelPaths from(EStructuralFeature feature) {
		// Adds the class name rather than the feature's name. For a Goal's "name" feature,
		// from(f).then(f) builds [Goal, name].
		steps.add(feature.getEContainingClass().getName());
		return this;
	}

	public ModelPaths then(EStructuralFeature feature) {
		steps.add(feature.getName());
		return this;
	}

	public ModelPaths then(EClass eClass, EStructuralFeature feature) {
		steps.add(eClass.getName());
		return then(feature);
	}

	public List<String> build() {
		// A copy, so steps added later do not change a path already built.
		return List.copyOf(steps);
	}
}

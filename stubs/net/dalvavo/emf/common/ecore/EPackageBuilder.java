/*
 * Stand-in helper of the host tool's EMF runtime: builds the EPackages of the stand-in metamodels
 * (GSN, SACM) in code and registers them, so that their objects take part in XMI, copying and
 * cross referencing like generated ones.
 */
package net.dalvavo.emf.common.ecore;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;

public class EPackageBuilder {

	private final EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();

	public EPackageBuilder(String name, String nsURI, EFactory factory) {
		ePackage.setName(name);
		ePackage.setNsPrefix(name);
		ePackage.setNsURI(nsURI);
		ePackage.setEFactoryInstance(factory);
		EPackage.Registry.INSTANCE.put(nsURI, ePackage);
	}

	public EClass eClass(String name, boolean isAbstract, EClass... superTypes) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setAbstract(isAbstract);
		for (EClass superType : superTypes) {
			eClass.getESuperTypes().add(superType);
		}
		ePackage.getEClassifiers().add(eClass);
		return eClass;
	}

	public EAttribute attribute(EClass owner, String name, EClassifier type) {
		return add(owner, EcoreFactory.eINSTANCE.createEAttribute(), name, type, 1);
	}

	public EReference reference(EClass owner, String name, EClass type, boolean many, boolean containment) {
		EReference reference = add(owner, EcoreFactory.eINSTANCE.createEReference(), name, type, many ? -1 : 1);
		reference.setContainment(containment);
		return reference;
	}

	private <F extends EStructuralFeature> F add(EClass owner, F feature, String name, EClassifier type, int upperBound) {
		feature.setName(name);
		feature.setEType(type);
		feature.setUpperBound(upperBound);
		owner.getEStructuralFeatures().add(feature);
		return feature;
	}
}

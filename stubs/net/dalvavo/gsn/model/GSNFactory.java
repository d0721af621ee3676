/*
 * Stand-in for the host tool's GSN metamodel (not served): the factory of the GSN classes, also
 * used by EMF when it loads or copies them.
 */
package net.dalvavo.gsn.model;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class GSNFactory extends EFactoryImpl {

	public static final GSNFactory eINSTANCE = new GSNFactory();

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
		case "Goal": return createGoal();
		case "Strategy": return createStrategy();
		case "Solution": return createSolution();
		case "Context": return createContext();
		case "Justification": return createJustification();
		case "Assumption": return createAssumption();
		case "Module": return createModule();
		case "SupportedBy": return createSupportedBy();
		case "InContextOf": return createInContextOf();
		default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Goal createGoal() {
		return new Goal();
	}

	public Strategy createStrategy() {
		return new Strategy();
	}

	public Solution createSolution() {
		return new Solution();
	}

	public Context createContext() {
		return new Context();
	}

	public Justification createJustification() {
		return new Justification();
	}

	public Assumption createAssumption() {
		return new Assumption();
	}

	public Module createModule() {
		return new Module();
	}

	public SupportedBy createSupportedBy() {
		return new SupportedBy();
	}

	public InContextOf createInContextOf() {
		return new InContextOf();
	}
}

/*
 * Dispatches a model object to one typed handler through instanceof tests tried in a fixed order;
 * subclasses override just the handlers they need and get null from the rest.
 */
package app.gsn.sacm;

import net.dalvavo.gsn.model.Assumption;
import net.dalvavo.gsn.model.Context;
import net.dalvavo.gsn.model.Goal;
import net.dalvavo.gsn.model.InContextOf;
import net.dalvavo.gsn.model.Justification;
import net.dalvavo.gsn.model.Solution;
import net.dalvavo.gsn.model.Strategy;
import net.dalvavo.gsn.model.SupportedBy;

import org.eclipse.emf.ecore.EObject;

/**
 * Calls the case method of a GSN element's type. Every case, and any other object, gives null
 * unless overridden.
 */
public class GsnElementSwitch<T> {

	public T doSwitch(EObject object) {
		// The tests run top to bottom and stop at the first match, so an object that implements
		// two of these types reaches only the earlier case; keep that order in mind when adding
		// types.
		if (object instanceof Goal goal) {
			return caseGoal(goal);
		} else if (object instanceof Strategy strategy) {
			return caseStrategy(strategy);
		} else if (object instanceof Solution solution) {
			return caseSolution(solution);
		} else if (object instanceof Context context) {
			return caseContext(context);
		} else if (object instanceof Justification justification) {
			return caseJustification(justification);
		} else if (object instanceof Assumption assumption) {
			return caseAssumption(assumption);
		} else if (object instanceof SupportedBy supportedBy) {
			return caseSupportedBy(supportedBy);
		} else if (object instanceof InContextOf inContextOf) {
			return caseInContextOf(inContextOf);
		}
		// Reached for null and for objects of no listed type, because instanceof is false for
		// null.
		return null;
	}

	/**
	 * Each default returns null, which a caller cannot tell apart from an unmatched object.
	 */
	public T caseGoal(Goal goal) {
		return null;
	}

	public T caseStrategy(Strategy strategy) {
		return null;
	}

	public T caseSolution(Solution solution) {
		return null;
	}

	public T caseContext(Context context) {
		return null;
	}

	public T caseJustification(Justification justification) {
		return null;
	}

	public T caseAssumption(Assumption assumption) {
		return null;
	}

	public T caseSupportedBy(SupportedBy supportedBy) {
		return null;
	}

	public T caseInContextOf(InContextOf inContextOf) {
		return null;
	}
}

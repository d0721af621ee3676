package app.gsn.sacm;

import java.util.function.Predicate;

/** Accepts the diagram elements that an operation takes. */
@FunctionalInterface
public interface ElementFilter extends Predicate<Object> {

	static ElementFilter of(Predicate<Object> predicate) {
		// Turns any Predicate into a filter.
		return predicate::test;
	}
}

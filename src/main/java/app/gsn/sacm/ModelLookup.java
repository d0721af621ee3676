package app.gsn.sacm;

import java.util.Collection;
import java.util.List;

/** Picks the objects of one type out of a selection or a transfer. */
public final class ModelLookup {

	private ModelLookup() {
	}

	/** The first object of the type, or null when there is none. */
	public static <T> T findFirstInstance(Collection<?> objects, Class<T> type) {
		List<T> found = objectsOf(objects, type);
		// Returns null, not an exception, for an empty collection or when nothing matches.
		return found.isEmpty() ? null : found.get(0);
	}

	/** The objects of the type, in their order. */
	public static <T> List<T> objectsOf(Collection<?> objects, Class<T> type) {
		// Null entries are skipped, since isInstance(null) is false.
		return objects.stream().filter(type::isInstance).map(type::cast).toList();
	}
}

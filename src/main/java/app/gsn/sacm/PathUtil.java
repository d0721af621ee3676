package app.gsn.sacm;

import java.util.List;

/** Writes a model path as text, its steps joined by '/'. */
public final class PathUtil {

	private PathUtil() {
	}

	public static String toPath(List<String> path) {
		// For example, [Goal, name] becomes "Goal/name".
		return String.join("/", path);
	}
}

/*
 * Stand-in for the host tool's GSN edit plug-in: the display names of the GSN types.
 */
package net.dalvavo.gsn.model.provider;

import java.util.Map;

public final class GSNEditPlugin {

	private static final GSNEditPlugin INSTANCE = new GSNEditPlugin();

	private final Map<String, String> strings = Map.of("_UI_Goal_type", "Goal");

	public static GSNEditPlugin getInstance() {
		return INSTANCE;
	}

	public String getString(String key) {
		return strings.getOrDefault(key, key);
	}
}

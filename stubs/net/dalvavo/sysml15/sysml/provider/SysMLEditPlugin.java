/*
 * Stand-in for the host tool's SysML edit plug-in: the display names of the SysML types.
 */
package net.dalvavo.sysml15.sysml.provider;

import java.util.Map;

public final class SysMLEditPlugin {

	private static final SysMLEditPlugin INSTANCE = new SysMLEditPlugin();

	private final Map<String, String> strings = Map.of("_UI_Requirement_type", "Requirement");

	public static SysMLEditPlugin getInstance() {
		return INSTANCE;
	}

	public String getString(String key) {
		return strings.getOrDefault(key, key);
	}
}

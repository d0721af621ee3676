package app.gsn.sacm;

import java.util.Map;
import java.util.function.Function;

import net.dalvavo.gsn.model.ArgumentAsset;

/** The ids of the tree views and the services registered for them. */
public final class TreeViewIds {

	/**
	 * The key under which the structure tree's label provider is registered.
	 */
	public static final String STRUCTURE_TREE = "net.dalvavo.StructureTree";

	private TreeViewIds() {
	}

	public static final class Registry {

		public static final Registry instance = new Registry();

		public final Services services = new Services();
	}

	/**
	 * Map.of gives an unmodifiable map. Other trees have no label provider. For non-assets the
	 * provider gives null, so a viewer falls back to the item provider.
	 */
	public static final class Services {

		/** Label providers by tree id. The structure tree shows an asset by its identifier. */
		public final Map<String, Function<Object, String>> labelProviders = Map.of(STRUCTURE_TREE,
				object -> object instanceof ArgumentAsset asset ? asset.getIdentifier() : null);
	}
}

// Stand-in for NeoForge's list of loaded mods, filled by the launcher.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Unlike NeoForge's list, which the loader builds, this one is filled through calls to add.
 */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public void add(ModContainer container) {
        mods.put(container.getModId(), container);
    }

    public int size() {
        return mods.size();
    }
}

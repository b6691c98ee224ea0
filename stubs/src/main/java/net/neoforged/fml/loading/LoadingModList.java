// Stand-in for NeoForge's list of the mod files found before loading: a file for each mod in ModList, with its version.
package net.neoforged.fml.loading;

import java.util.HashMap;
import java.util.Map;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

public class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList();
    private final Map<String, String> versions = new HashMap<>();

    public static LoadingModList get() {
        return INSTANCE;
    }

    /** Null when the mod is not in the list. */
    public ModFileInfo getModFileById(String modId) {
        return ModList.get().isLoaded(modId) ? new ModFileInfo(versions.getOrDefault(modId, "1.0.0")) : null;
    }

    public void setVersion(String modId, String version) {
        versions.put(modId, version);
    }
}

// Stand-in for Forge's list of mod files found at loading: the files of the loaded mods, by mod id.
package net.minecraftforge.fml.loading;

import net.minecraftforge.fml.ModList;

public class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList();

    public static LoadingModList get() {
        return INSTANCE;
    }

    /** The mod's file, null when no such mod is loaded (a mod's file is named after its id here). */
    public String getModFileById(String modId) {
        return ModList.get().isLoaded(modId) ? modId + ".jar" : null;
    }
}

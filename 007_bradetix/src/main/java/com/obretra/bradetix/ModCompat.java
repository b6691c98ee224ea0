package com.obretra.bradetix;

import net.neoforged.fml.loading.LoadingModList;

/**
 * The Curios slots that other compat hooks search.
 */
public class ModCompat {

    private static final String CURIOS_ID = "curios";

    public static boolean isLoaded() {
        return LoadingModList.get().getModFileById(CURIOS_ID) != null;
    }
}

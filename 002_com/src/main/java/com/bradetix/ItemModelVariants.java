package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

/**
 * A model's item variant settings: the entries named "item$…" (an item id) and "item#…" (an item tag).
 */
public class ItemModelVariants {
    private static final String PREFIX = "item";
    private final ObjectOpenHashSet<String> entries = new ObjectOpenHashSet<>();

    /** Keeps an item variant setting. */
    public void onBroadcast(String setting) {
        if (setting.length() > PREFIX.length() + 1 && setting.startsWith(PREFIX) && "$#".indexOf(setting.charAt(PREFIX.length())) >= 0) {
            entries.add(setting);
        }
    }
}

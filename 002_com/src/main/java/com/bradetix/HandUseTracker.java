package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.world.InteractionHand;

/**
 * One hand's use settings of a model: the entries named "use$…", "use#…" and "use:…"
 * ("use_offhand…" for the off hand).
 */
public class HandUseTracker {
    private final String prefix;
    private final ObjectOpenHashSet<String> entries = new ObjectOpenHashSet<>();

    public HandUseTracker(InteractionHand hand) {
        this.prefix = hand == InteractionHand.MAIN_HAND ? "use" : "use_offhand";
    }

    /** Keeps a setting of this hand's kind. */
    public void onBroadcast(String setting) {
        if (setting.length() > prefix.length() + 1 && setting.startsWith(prefix) && "$#:".indexOf(setting.charAt(prefix.length())) >= 0) {
            entries.add(setting);
        }
    }
}

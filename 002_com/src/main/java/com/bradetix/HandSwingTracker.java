package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.world.InteractionHand;

/**
 * One hand's swing progress settings of a model: the entries named "swing_progress$…", "swing_progress#…" and "swing_progress:…"
 * ("swing_progress_offhand…" for the off hand).
 */
public class HandSwingTracker {
    private final String prefix;
    private final ObjectOpenHashSet<String> entries = new ObjectOpenHashSet<>();

    public HandSwingTracker(InteractionHand hand) {
        this.prefix = hand == InteractionHand.MAIN_HAND ? "swing_progress" : "swing_progress_offhand";
    }

    /** Keeps a setting of this hand's kind. */
    public void onBroadcast(String setting) {
        if (setting.length() > prefix.length() + 1 && setting.startsWith(prefix) && "$#:".indexOf(setting.charAt(prefix.length())) >= 0) {
            entries.add(setting);
        }
    }
}

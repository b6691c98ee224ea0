package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's default animation rules (PlayerAnimationRegistry registers them at the client setup),
 * kept by level in the order they are registered, as 013's PlayerAnimationDispatcher keeps the Forge
 * 1.16 version's rules.
 */
public final class AnimationManager {
    private static final AnimationManager INSTANCE = new AnimationManager();
    private final Int2ObjectOpenHashMap<List<InteractionRule>> rulesByLevel = new Int2ObjectOpenHashMap<>();

    private AnimationManager() {
    }

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    public void register(InteractionRule rule) {
        this.rulesByLevel.computeIfAbsent(rule.getLevel(), level -> new ArrayList<>()).add(rule);
    }
}

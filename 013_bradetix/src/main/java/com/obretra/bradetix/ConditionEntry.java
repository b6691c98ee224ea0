/*
 * Immutable record that pairs a name, a LoopType category and a level with a test over a player
 * and its PlayerModelHolder; nothing here runs the test, and callers fetch it through
 * getCondition.
 */
package com.obretra.bradetix;

import java.util.function.BiPredicate;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.MathHelper;

public class ConditionEntry {
    private final String name;

    private final LoopType category;

    private final int level;

    private final BiPredicate<PlayerEntity, PlayerModelHolder<PlayerModelData>> condition;

    public ConditionEntry(String str, LoopType loopType, int i, BiPredicate<PlayerEntity, PlayerModelHolder<PlayerModelData>> biPredicate) {
        this.name = str;
        this.category = loopType;
        // The raw level goes through MathHelper with the bounds 0 and 4, and getLevel returns that
        // result rather than the argument.
        this.level = MathHelper.func_76125_a(i, 0, 4);
        this.condition = biPredicate;
    }

    public BiPredicate<PlayerEntity, PlayerModelHolder<PlayerModelData>> getCondition() {
        return this.condition;
    }

    public String getName() {
        return this.name;
    }

    public LoopType getCategory() {
        return this.category;
    }

    public int getLevel() {
        return this.level;
    }
}

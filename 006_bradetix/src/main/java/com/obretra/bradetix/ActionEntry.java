/*
 * Immutable record that pairs a name, a PlayType, a level and a condition over a player and a
 * model holder. Each field is set once in the constructor and read only through getters.
 */
package com.obretra.bradetix;

import java.util.function.BiPredicate;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class ActionEntry {

    private final String name;

    private final PlayType type;

    private final int level;

    private final BiPredicate<Player, ModelHolder<ModelData>> condition;

    public ActionEntry(String name, PlayType type, int level, BiPredicate<Player, ModelHolder<ModelData>> condition) {
        this.name = name;
        this.type = type;
        // The stored level is the result of Mth.m_14045_ with bounds 0 and 4, so getLevel can
        // differ from the constructor argument.
        this.level = Mth.m_14045_(level, 0, 4);
        this.condition = condition;
    }

    public BiPredicate<Player, ModelHolder<ModelData>> getCondition() {
        return this.condition;
    }

    public String getName() {
        return this.name;
    }

    public PlayType getType() {
        return this.type;
    }

    public int getLevel() {
        return this.level;
    }
}

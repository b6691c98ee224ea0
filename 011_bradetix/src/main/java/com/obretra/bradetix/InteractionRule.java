/*
 * Holds an immutable named rule made of a PlayMode, a level and a condition. The level passes
 * through Mth.m_14045_ with bounds 0 and 4 before it is stored, and every field is read back
 * through its getter.
 */
package com.obretra.bradetix;

import java.util.function.BiPredicate;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class InteractionRule {
    private final String name;
    private final PlayMode type;
    private final int level;
    /**
     * Takes the player as its first argument and the attachment as its second; this class only
     * stores it and never tests it.
     */
    private final BiPredicate<Player, ModelAttachment<AnimatedEntity>> condition;

    public InteractionRule(
            String name,
            PlayMode type,
            int level,
            BiPredicate<Player, ModelAttachment<AnimatedEntity>> condition
    ) {
        this.name = name;
        this.type = type;
        this.level = Mth.m_14045_(level, 0, 4);
        this.condition = condition;
    }

    public BiPredicate<Player, ModelAttachment<AnimatedEntity>> getCondition() {
        return condition;
    }

    public String getName() {
        return name;
    }

    public PlayMode getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }
}

// Stand-in for TaCZ's gun operator: what an entity does with its gun now (firing, aiming, reloading...).
package com.tacz.guns.api.entity;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;

public class GunOperator {
    private static final Map<LivingEntity, GunOperator> OPERATORS = new WeakHashMap<>();
    private final Set<Action> actions = EnumSet.noneOf(Action.class);

    public static GunOperator of(LivingEntity entity) {
        return OPERATORS.computeIfAbsent(entity, e -> new GunOperator());
    }

    public boolean is(Action action) {
        return actions.contains(action);
    }

    public void set(Action action, boolean on) {
        if (on) {
            actions.add(action);
        } else {
            actions.remove(action);
        }
    }

    public enum Action {
        FIRE, AIM, RELOAD, MELEE, DRAW
    }
}

// Stand-in for TaCZ's event posted when a gun fired, on the NeoForge bus.
package com.tacz.guns.api.event.common;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public class GunFireEvent extends Event {
    private final LivingEntity entity;

    public GunFireEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getShooter() {
        return entity;
    }
}

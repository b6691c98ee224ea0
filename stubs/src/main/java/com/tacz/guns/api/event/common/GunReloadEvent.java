// Stand-in for TaCZ's event posted when a gun reloaded, on the NeoForge bus.
package com.tacz.guns.api.event.common;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public class GunReloadEvent extends Event {
    private final LivingEntity entity;

    public GunReloadEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }
}

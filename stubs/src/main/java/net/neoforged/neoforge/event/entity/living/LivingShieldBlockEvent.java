// Stand-in for NeoForge's shield block event: posted when a living entity raising a shield blocks a hit;
// cancelling it lets the hit through.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingShieldBlockEvent extends LivingEvent implements ICancellableEvent {
    private final float blockedDamage;

    public LivingShieldBlockEvent(LivingEntity blocker, float blockedDamage) {
        super(blocker);
        this.blockedDamage = blockedDamage;
    }

    public float getBlockedDamage() {
        return blockedDamage;
    }
}

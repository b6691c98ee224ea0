// Stand-in for Minecraft's status effects (the ones this project reads).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> DIG_SPEED = new Holder.Reference<>(new MobEffect("haste"));
    public static final Holder<MobEffect> DIG_SLOWDOWN = new Holder.Reference<>(new MobEffect("mining_fatigue"));
    public static final Holder<MobEffect> CONDUIT_POWER = new Holder.Reference<>(new MobEffect("conduit_power"));

    private MobEffects() {}
}

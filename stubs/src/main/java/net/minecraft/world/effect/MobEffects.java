// Stand-in for Minecraft's status effects (the ones this project reads).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> DIG_SPEED = MobEffect.register("haste");
    public static final Holder<MobEffect> DIG_SLOWDOWN = MobEffect.register("mining_fatigue");
    public static final Holder<MobEffect> CONDUIT_POWER = MobEffect.register("conduit_power");

    private MobEffects() {}

    // SRG name (Forge): DIG_SLOWDOWN
    public static final Holder<MobEffect> f_19599_ = DIG_SLOWDOWN;
}

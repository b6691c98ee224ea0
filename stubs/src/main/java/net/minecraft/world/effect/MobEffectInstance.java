// Stand-in for Minecraft's status effect on an entity: the effect, its duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    /** Counts the duration down by a tick; false once it has run out. */
    public boolean tick() {
        return --duration > 0;
    }

    public int getAmplifier() {
        return amplifier;
    }

    // SRG name (Forge): getAmplifier
    public int m_19564_() {
        return getAmplifier();
    }
}

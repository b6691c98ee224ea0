/*
 * Holds a player's animation-related state. Flight and effect levels are read live from the Player
 * when the local source is used. Every other value comes only from sync packets. applySyncPacket
 * copies just the fields its flags mark, and clearHandItems resets all of that packet-fed state.
 * Yaw speed is kept in static fields shared by every instance, and only local-source instances
 * update it, during updateRotation.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class PlayerStateSync extends HeldItemLayer2<Player> {
    private final boolean useLocalSource;
    private final Object2ByteOpenHashMap<Holder<MobEffect>> activeEffects;
    private boolean flying;
    private int armSwing;
    private int ticksElapsed;
    private int ticks;
    private int hurtTime;
    private float swingProgress;
    private float limbSwingAmount;
    private float crouchAmount;
    private boolean sleeping;
    /**
     * These are static, so every local-source instance writes the same pair, and the last one to
     * run sets the value getYawSpeed returns.
     */
    private static float yawSpeed;
    private static float lastYaw;

    public PlayerStateSync(Player player, boolean localSource) {
        super(player);
        this.useLocalSource = localSource;
        this.activeEffects = new Object2ByteOpenHashMap<>(8);
    }

    @Override
    public void clearHandItems() {
        super.clearHandItems();
        this.activeEffects.clear();
        this.flying = false;
        this.armSwing = 0;
        this.ticksElapsed = 0;
        this.ticks = 0;
        this.hurtTime = 0;
        this.swingProgress = 0.0F;
        this.limbSwingAmount = 0.0F;
        this.crouchAmount = 0.0F;
        this.sleeping = false;
    }

    // Each flag bit marks a field carried by the packet; only those fields are updated.
    public void applySyncPacket(PlayerSyncPacket packet) {
        if ((packet.flags & 2) != 0) {
            this.flying = packet.flying;
        }

        if ((packet.flags & 4) != 0) {
            // Clearing first lets effects absent from the packet drop out. Without it, putAll only
            // merges, overwriting levels for the keys it carries and keeping all others.
            if (packet.shouldClearEffects()) {
                this.activeEffects.clear();
            }
            this.activeEffects.putAll(packet.effects);
        }

        if ((packet.flags & 8) != 0) {
            this.armSwing = packet.armSwing;
        }

        if ((packet.flags & 16) != 0) {
            this.hurtTime = packet.hurtTime;
        }

        if ((packet.flags & 32) != 0) {
            this.ticksElapsed = packet.ticksElapsed;
        }

        if ((packet.flags & 64) != 0) {
            this.ticks = packet.ticks;
        }

        if ((packet.flags & 128) != 0) {
            // These three values arrive as counts out of 127, so 127 maps to 1.0 and 64 to about
            // 0.504.
            this.swingProgress = packet.swingProgress / 127.0F;
        }

        if ((packet.flags & 256) != 0) {
            this.limbSwingAmount = packet.limbSwingAmount / 127.0F;
        }

        if ((packet.flags & 512) != 0) {
            this.crouchAmount = packet.crouchAmount / 127.0F;
        }

        if ((packet.flags & 1024) != 0) {
            this.sleeping = packet.sleeping;
        }
    }

    public boolean canFly() {
        // The local source reads the live abilities, while a remote player uses the last synced
        // flag.
        return this.useLocalSource ? this.entity.getAbilities().flying : this.flying;
    }

    public int getArmSwing() {
        return this.armSwing;
    }

    public int getTicksElapsed() {
        return this.ticksElapsed;
    }

    public int getTicks() {
        return this.ticks;
    }

    public int getHurtTime() {
        return this.hurtTime;
    }

    public float getSwingProgress() {
        return this.swingProgress;
    }

    public float getLimbSwingAmount() {
        return this.limbSwingAmount;
    }

    public float getCrouchAmount() {
        return this.crouchAmount;
    }

    public boolean isSleeping() {
        return this.sleeping;
    }

    public byte getEffectLevel(Holder<MobEffect> effectHolder) {
        if (this.useLocalSource) {
            MobEffectInstance effect = this.entity.getEffect(effectHolder);
            // The amplifier is zero-based, so amplifier 0 reports level 1, and an absent effect
            // reports 0.
            return effect != null ? ((byte) (effect.getAmplifier() + 1)) : 0;
        }
        // Effects never synced default to level 0.
        return this.activeEffects.getOrDefault(effectHolder, (byte) 0);
    }

    @Override
    protected void updateRotation(int totalTicks, int remainingTicks) {
        if (this.useLocalSource) {
            // Yaw speed is computed before the superclass updates rotation.
            computeYawSpeed(this.entity, totalTicks, remainingTicks);
        }
        super.updateRotation(totalTicks, remainingTicks);
    }

    private static void computeYawSpeed(Player player, int totalTicks, int remainingTicks) {
        float yaw = player.getYRot();
        // The elapsed ticks are totalTicks minus remainingTicks. The guard keeps them positive,
        // and otherwise yawSpeed keeps its previous value. For example, yaw going from 80 to 90
        // with total 5 and remaining 3 gives (10 * 20) / 2 = 100.
        if (remainingTicks > 0 && totalTicks > remainingTicks) {
            yawSpeed = ((yaw - lastYaw) * 20.0F) / (totalTicks - remainingTicks);
        }
        // lastYaw is stored even when the guard skips the speed update, so the next delta is
        // measured from this call.
        lastYaw = yaw;
    }

    public static float getYawSpeed() {
        return yawSpeed;
    }
}

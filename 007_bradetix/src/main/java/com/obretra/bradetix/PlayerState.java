/*
 * Keeps per-player state that is either read live from the Player or copied from ModelStateSync
 * updates. For the local player, flight and effect levels come straight from the entity, while
 * remote players rely on values merged in by applyUpdate. reset returns every field to its
 * default, and onTickChanged records, for local players only, a yaw rate in static fields shared
 * by all instances before delegating to the superclass.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class PlayerState extends HeldItemLayer2<Player> {
    private final boolean localPlayer;

    private final Object2ByteOpenHashMap<Holder<MobEffect>> effectLevels;

    private boolean flying;

    private int tickCount2;

    private int sneakTicks;

    private int scrollOffset;

    private int stillTicks;

    private float strafeRatio;
    private float forwardRatio;
    private float sideRatio;
    private boolean swimming;

    /**
     * Static, so one value is shared across all instances; only local-player instances write it.
     */
    private static float yawSpeed;
    private static float lastYaw;

    public PlayerState(Player player, boolean localPlayer) {
        super(player);
        this.localPlayer = localPlayer;
        this.effectLevels = new Object2ByteOpenHashMap(8);
    }

    @Override
    public void reset() {
        super.reset();
        this.effectLevels.clear();
        this.flying = false;
        this.tickCount2 = 0;
        this.sneakTicks = 0;
        this.scrollOffset = 0;
        this.stillTicks = 0;
        this.strafeRatio = 0.0F;
        this.forwardRatio = 0.0F;
        this.sideRatio = 0.0F;
        this.swimming = false;
    }

    public void applyUpdate(ModelStateSync update) {
        // Each flag bit from 2 to 1024 selects one field to copy. Clear bits leave earlier values
        // in place, so partial updates accumulate.
        if ((update.flags & 2) != 0) {
            this.flying = update.persistent;
        }

        if ((update.flags & 4) != 0) {
            // With hashed keys the map is replaced outright; otherwise the incoming levels are
            // merged over the existing ones.
            if (update.usesHashedKeys()) {
                this.effectLevels.clear();
            }

            this.effectLevels.putAll(update.effectLevels);
        }

        if ((update.flags & 8) != 0) {
            this.tickCount2 = update.priority;
        }

        if ((update.flags & 16) != 0) {
            this.stillTicks = update.fadeTicks;
        }

        if ((update.flags & 32) != 0) {
            this.sneakTicks = update.layer;
        }

        if ((update.flags & 64) != 0) {
            this.scrollOffset = update.loopCount;
        }

        if ((update.flags & 128) != 0) {
            // Scales a signed offset to a ratio: 127 gives 1.0 and 64 gives about 0.504.
            this.strafeRatio = (float) update.offsetX / 127.0F;
        }

        if ((update.flags & 256) != 0) {
            this.forwardRatio = (float) update.offsetY / 127.0F;
        }

        if ((update.flags & 512) != 0) {
            this.sideRatio = (float) update.offsetZ / 127.0F;
        }

        if ((update.flags & 1024) != 0) {
            this.swimming = update.visible;
        }
    }

    public boolean isFlying() {
        // The local player's abilities are authoritative; other players use the last synced flag.
        return this.localPlayer ? this.entity.getAbilities().flying : this.flying;
    }

    public int getTickCount() {
        return this.tickCount2;
    }

    public int getSneakTicks() {
        return this.sneakTicks;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    public int getStillTicks() {
        return this.stillTicks;
    }

    public float getStrafeRatio() {
        return this.strafeRatio;
    }

    public float getForwardRatio() {
        return this.forwardRatio;
    }

    public float getSideRatio() {
        return this.sideRatio;
    }

    public boolean isSwimming() {
        return this.swimming;
    }

    public byte getEffectLevel(Holder<MobEffect> effect) {
        if (this.localPlayer) {
            MobEffectInstance instance = this.entity.getEffect(effect);
            // Amplifier 0 maps to level 1, so 0 is reserved for an absent effect.
            return instance != null ? (byte) (instance.getAmplifier() + 1) : (byte) 0;
        } else {
            return this.effectLevels.getOrDefault(effect, (byte) 0);
        }
    }

    @Override
    protected void onTickChanged(int ticks, int lastTicks) {
        if (this.localPlayer) {
            updateYawSpeed(this.entity, ticks, lastTicks);
        }

        super.onTickChanged(ticks, lastTicks);
    }

    private static void updateYawSpeed(Player player, int ticks, int lastTicks) {
        float yRot = player.getYRot();
        // The first tick has no earlier yaw to compare against, so the speed is left unchanged.
        // Multiplying by 20 ticks per second gives degrees per second: 9 degrees over 3 ticks
        // gives 60.
        if (lastTicks > 0) {
            yawSpeed = (yRot - lastYaw) * 20.0F / (float) (ticks - lastTicks);
        }

        // Stored even on the first call so the next call has a baseline.
        lastYaw = yRot;
    }

    public static float getYawSpeed() {
        return yawSpeed;
    }
}

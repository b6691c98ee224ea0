/*
 * Tracks one server player's synced values and batches the changes into a shared ModelStateSync
 * snapshot that is handed to PacketSender. syncPlayer compares experience level, flying, health,
 * max health, food level, movement inputs and the PlayerFlagChecker result against last-seen
 * fields. It updates those fields on every call, but writes them into the snapshot only when z is
 * true. Effects, the custom name and the animation variables go into the same snapshot. Each
 * successful send replaces the snapshot with an empty one. createSnapshot builds a complete
 * snapshot from current values, independent of the last-seen fields.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMaps;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;

import java.util.Collection;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

import org.apache.commons.lang3.StringUtils;

public class PlayerSyncManager {
    /**
     * Rebuilt by setSneaking; its isEnabled result decides whether sendSnapshot may send at all.
     */
    private SizeProfile sizeProfile;
    private boolean sneaking;
    /**
     * The -1 starting values differ from any real level, health or food value, so the first sync
     * records all of them.
     */
    private int lastExperienceLevel = -1;
    private boolean lastFlying;
    private int lastHealth = -1;
    private int lastMaxHealth = -1;
    private int lastFoodLevel = -1;
    /**
     * The movement fields start at zero, so a zero input on the first sync is not seen as a
     * change.
     */
    private float lastStrafeSpeed = 0.0F;
    private float lastVerticalSpeed = 0.0F;
    private float lastForwardSpeed = 0.0F;
    private ModelStateSync snapshot;
    private boolean lastFlagState = false;
    private String lastCustomName = "";
    public PlayerSyncManager() {
        // Entity id -1 makes the first getSnapshot call for a real player reset this snapshot.
        this.snapshot = new ModelStateSync(-1);
        // sizeProfile is still null here, so the early return in setSneaking is skipped and a
        // profile is always built.
        setSneaking(false);
    }
    public void setSneaking(boolean z) {
        // The null check forces a rebuild on first use even when z matches the default false.
        if (z == this.sneaking && this.sizeProfile != null) {
            return;
        }
        this.sneaking = z;
        if (this.sneaking) {
            this.sizeProfile = new SizeProfile(3, 3.0f);
        } else {
            this.sizeProfile = new SizeProfile(4, 7.0f);
        }
    }
    private ModelStateSync getSnapshot(ServerPlayer serverPlayer, boolean z) {
        // With z false, the snapshot is cleared on every call, which drops any pending effect or
        // name changes. A snapshot kept for entity 5 is reused only while z is true and the player
        // id is still 5.
        if (!z || this.snapshot.entityId != serverPlayer.getId()) {
            this.snapshot.reset(serverPlayer.getId());
        }
        return this.snapshot;
    }
    // Sends the pending snapshot only when it has changes and the size profile allows it
    void sendSnapshot(ServerPlayer serverPlayer) {
        // When sending is skipped, the snapshot is kept, so its changes build up until a later
        // call can send them.
        if (this.snapshot.isEmpty() || !this.sizeProfile.isEnabled()) {
            return;
        }
        PacketSender.send(this.snapshot, (Player) serverPlayer);
        this.snapshot = new ModelStateSync(serverPlayer.getId());
    }
    // Tracks changed player values; they are written into the snapshot and sent only when z is set
    public void syncPlayer(ServerPlayer serverPlayer, boolean z, boolean z2) {
        // This runs first so the size profile matches the current sneak state before sendSnapshot
        // checks it.
        setSneaking(z2);
        ModelStateSync snapshot = getSnapshot(serverPlayer, z);
        if (this.lastExperienceLevel != serverPlayer.experienceLevel) {
            this.lastExperienceLevel = serverPlayer.experienceLevel;
            if (z) {
                snapshot.setPriority(this.lastExperienceLevel);
            }
        }
        if (this.lastFlying != serverPlayer.getAbilities().flying) {
            this.lastFlying = serverPlayer.getAbilities().flying;
            if (z) {
                snapshot.setPersistent(this.lastFlying);
            }
        }
        // Health is truncated to an int, so a change from 19.5 to 19.2 counts as no change.
        if (this.lastHealth != ((int) serverPlayer.getHealth())) {
            this.lastHealth = (int) serverPlayer.getHealth();
            if (z) {
                snapshot.setLayer(this.lastHealth);
            }
        }
        if (this.lastMaxHealth != ((int) serverPlayer.getMaxHealth())) {
            this.lastMaxHealth = (int) serverPlayer.getMaxHealth();
            if (z) {
                snapshot.setLoopCount(this.lastMaxHealth);
            }
        }
        if (this.lastFoodLevel != serverPlayer.getFoodData().getFoodLevel()) {
            this.lastFoodLevel = serverPlayer.getFoodData().getFoodLevel();
            if (z) {
                snapshot.setFadeTicks(this.lastFoodLevel);
            }
        }
        // The float inputs are compared exactly, so any tiny change counts as a change.
        if (this.lastStrafeSpeed != serverPlayer.xxa) {
            this.lastStrafeSpeed = serverPlayer.xxa;
            if (z) {
                snapshot.setOffsetX(this.lastStrafeSpeed);
            }
        }
        if (this.lastVerticalSpeed != serverPlayer.yya) {
            this.lastVerticalSpeed = serverPlayer.yya;
            if (z) {
                snapshot.setOffsetY(this.lastVerticalSpeed);
            }
        }
        if (this.lastForwardSpeed != serverPlayer.zza) {
            this.lastForwardSpeed = serverPlayer.zza;
            if (z) {
                snapshot.setOffsetZ(this.lastForwardSpeed);
            }
        }
        boolean hasFlag = PlayerFlagChecker.hasFlag(serverPlayer);
        if (this.lastFlagState != hasFlag) {
            this.lastFlagState = hasFlag;
            if (z) {
                snapshot.setVisible(this.lastFlagState);
            }
        }
        if (z) {
            sendSnapshot(serverPlayer);
        }
    }
    public void addEffect(ServerPlayer serverPlayer, Holder<MobEffect> holder, int i) {
        // Passing true keeps changes already pending for this player instead of clearing them.
        ModelStateSync snapshot = getSnapshot(serverPlayer, true);
        snapshot.addEffect(holder, i);
    }
    public void removeEffect(ServerPlayer serverPlayer, Holder<MobEffect> holder) {
        ModelStateSync snapshot = getSnapshot(serverPlayer, true);
        snapshot.addEffect(holder);
    }
    public void setCustomName(ServerPlayer serverPlayer, boolean z, String str) {
        // Returns only when both the new and previous names are null or empty. Clearing "abc" to
        // "" is still recorded once.
        if (StringUtils.isEmpty(str) && StringUtils.isEmpty(this.lastCustomName)) {
            return;
        }
        this.lastCustomName = str;
        // The name is written even when z is false, but nothing is sent in that case.
        getSnapshot(serverPlayer, z).setAnimationName(str);
        if (z) {
            sendSnapshot(serverPlayer);
        }
    }
    public void setAnimationParams(ServerPlayer serverPlayer, boolean z, int i, Object2FloatMap<String> object2FloatMap) {
        // Animation variables are dropped while sneaking or when z is false.
        if (this.sneaking || !z) {
            return;
        }
        getSnapshot(serverPlayer, true).setVariables(i, object2FloatMap);
        sendSnapshot(serverPlayer);
    }
    public ModelStateSync createSnapshot(ServerPlayer serverPlayer, boolean z) {
        if (z) {
            // With z true, any pending incremental changes are discarded, because the full
            // snapshot built below covers them.
            this.snapshot.reset(serverPlayer.getId());
        }
        ModelStateSync modelStateSync = new ModelStateSync(serverPlayer.getId());
        // The fresh snapshot is built only from current player values, not from the last-seen
        // fields.
        modelStateSync.markHashedKeys();
        modelStateSync.setPersistent(serverPlayer.getAbilities().flying);
        modelStateSync.setPriority(serverPlayer.experienceLevel);
        modelStateSync.setFadeTicks(serverPlayer.getFoodData().getFoodLevel());
        Collection<MobEffectInstance> activeEffects = serverPlayer.getActiveEffects();
        // Chooses the map type by effect count: an empty map for none, a singleton for one, and
        // otherwise parallel arrays filled in collection order.
        if (activeEffects.isEmpty()) {
            modelStateSync.setEffects(Object2ByteMaps.emptyMap());
        } else if (activeEffects.size() == 1) {
            MobEffectInstance next = activeEffects.iterator().next();
            // The byte stores the amplifier plus one, so amplifier 0 is sent as 1 and amplifier 2
            // as 3.
            modelStateSync.setEffects(Object2ByteMaps.singleton(next.getEffect(), (byte) (next.getAmplifier() + 1)));
        } else {
            Holder[] holderArr = new Holder[activeEffects.size()];
            byte[] bArr = new byte[activeEffects.size()];
            int i = 0;
            for (MobEffectInstance mobEffectInstance : activeEffects) {
                holderArr[i] = mobEffectInstance.getEffect();
                bArr[i] = (byte) (mobEffectInstance.getAmplifier() + 1);
                i++;
            }
            modelStateSync.setEffects(new Object2ByteArrayMap<>(holderArr, bArr));
        }
        modelStateSync.setLayer((int) serverPlayer.getHealth());
        modelStateSync.setLoopCount((int) serverPlayer.getMaxHealth());
        modelStateSync.setOffsetX(serverPlayer.xxa);
        modelStateSync.setOffsetY(serverPlayer.yya);
        modelStateSync.setOffsetZ(serverPlayer.zza);
        // setVisible is called only when the flag is present; otherwise the snapshot keeps its
        // default.
        if (PlayerFlagChecker.hasFlag(serverPlayer)) {
            modelStateSync.setVisible(true);
        }
        // This uses the last name stored by setCustomName, which starts as "".
        modelStateSync.setAnimationName(this.lastCustomName);
        return modelStateSync;
    }
}

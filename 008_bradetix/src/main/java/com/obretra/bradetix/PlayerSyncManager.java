/*
 * Tracks a server player's displayed stats between calls and batches the changed ones into a
 * pending ModelSettings snapshot. That snapshot is sent to the player once it is non-empty and the
 * throttle permits. Each update compares live values with cached copies, always refreshing the
 * cache but recording changes only when syncToTrackers is set. Effect, display text and animation
 * changes go into the same pending snapshot, which is replaced by a fresh one for the player's id
 * after each send. createSnapshot builds a complete state separately and leaves the cache and the
 * pending snapshot's contents as they were.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMaps;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;

import java.util.Collection;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_3222;

import org.apache.commons.lang3.StringUtils;

public class PlayerSyncManager {

    /**
     * Replaced whenever the arm flag changes, so its limits follow the current setting.
     */
    private ThrottleConfig throttle;

    private boolean smallArms;

    private ModelSettings snapshot;

    /**
     * -1 makes the first update treat any non-negative food, health, max health or hunger value as
     * a change, while the float fields start at 0, so a zero reading is not reported the first
     * time.
     */
    private int lastFoodLevel = -1;

    private boolean lastSelectedSlot;

    private int lastHealth = -1;

    private int lastMaxHealth = -1;

    private int lastHunger = -1;

    private float lastSpeed = 0;

    private float lastExhaustion = 0;

    private float lastSaturation = 0;

    private boolean lastFlying = false;

    private String displayText = "";

    public PlayerSyncManager() {
        this.snapshot = new ModelSettings(-1);
        setSmallArms(false);
    }

    public void setSmallArms(boolean flag) {
        // The null check lets the constructor's call install the first throttle even though
        // smallArms already defaults to false.
        if (flag != this.smallArms || this.throttle == null) {
            this.smallArms = flag;
            if (this.smallArms) {
                this.throttle = new ThrottleConfig(3, 3);
            } else {
                this.throttle = new ThrottleConfig(4, 7);
            }
        }
    }

    private ModelSettings getSnapshot(class_3222 player, boolean syncToTrackers) {
        // When not syncing, the id is rewritten on every call; when syncing, only if the player's
        // id no longer matches.
        if (!syncToTrackers || this.snapshot.playerId != player.method_5628()) {
            this.snapshot.setPlayerId(player.method_5628());
        }
        return this.snapshot;
    }

    private void flushSnapshot(class_3222 player) {
        // A blocked send keeps the snapshot, so changes keep accumulating until a later call is
        // let through.
        if (!this.snapshot.isEmpty() && this.throttle.allow()) {
            HandlerDispatcher.sendToPlayer(this.snapshot, player);
            this.snapshot = new ModelSettings(player.method_5628());
        }
    }

    public void updateFromPlayer(class_3222 player, boolean syncToTrackers, boolean smallArms) {
        setSmallArms(smallArms);
        ModelSettings snapshot = getSnapshot(player, syncToTrackers);
        if (this.lastFoodLevel != player.field_7520) {
            // The cache updates even when syncToTrackers is false, so a change seen then is not
            // sent by a later syncing call unless the value changes again.
            this.lastFoodLevel = player.field_7520;
            if (syncToTrackers) {
                snapshot.setFoodLevel(this.lastFoodLevel);
            }
        }
        if (this.lastSelectedSlot != player.method_31549().field_7479) {
            this.lastSelectedSlot = player.method_31549().field_7479;
            if (syncToTrackers) {
                snapshot.setFlying(this.lastSelectedSlot);
            }
        }
        // Health is truncated to int, so a move from 19.2 to 19.8 is no change, while 20.0 to 19.9
        // records 19.
        if (this.lastHealth != ((int) player.method_6032())) {
            this.lastHealth = (int) player.method_6032();
            if (syncToTrackers) {
                snapshot.setHealth(this.lastHealth);
            }
        }
        if (this.lastMaxHealth != ((int) player.method_6063())) {
            this.lastMaxHealth = (int) player.method_6063();
            if (syncToTrackers) {
                snapshot.setMaxHealth(this.lastMaxHealth);
            }
        }
        if (this.lastHunger != player.method_7344().method_7586()) {
            this.lastHunger = player.method_7344().method_7586();
            if (syncToTrackers) {
                snapshot.setHunger(this.lastHunger);
            }
        }
        if (this.lastSpeed != player.field_6212) {
            this.lastSpeed = player.field_6212;
            if (syncToTrackers) {
                snapshot.setSpeed(this.lastSpeed);
            }
        }
        if (this.lastExhaustion != player.field_6227) {
            this.lastExhaustion = player.field_6227;
            if (syncToTrackers) {
                snapshot.setExhaustion(this.lastExhaustion);
            }
        }
        if (this.lastSaturation != player.field_6250) {
            this.lastSaturation = player.field_6250;
            if (syncToTrackers) {
                snapshot.setSaturation(this.lastSaturation);
            }
        }
        // always false; no source for this flag is queried here
        boolean isFlying = false;
        if (this.lastFlying != isFlying) {
            this.lastFlying = isFlying;
            if (syncToTrackers) {
                snapshot.setExternalFlying(this.lastFlying);
            }
        }
        if (syncToTrackers) {
            flushSnapshot(player);
        }
    }

    public void addEffect(class_3222 player, class_1291 effect, int i) {
        // No flush happens here, so the effect goes out with the next flush from an update, text
        // or animation call.
        getSnapshot(player, true).addEffect(effect, i);
    }

    public void removeEffect(class_3222 player, class_1291 effect) {
        getSnapshot(player, true).removeEffect(effect);
    }

    public void setDisplayText(class_3222 player, boolean syncToTrackers, String str) {
        // Skips only when both the new and the stored text are null or empty, so clearing existing
        // text is still recorded but repeated clears are not.
        if (!StringUtils.isEmpty(str) || !StringUtils.isEmpty(this.displayText)) {
            this.displayText = str;
            getSnapshot(player, syncToTrackers).setDisplayText(this.displayText);
            if (syncToTrackers) {
                flushSnapshot(player);
            }
        }
    }

    public boolean hasDisplayText() {
        return !StringUtils.isEmpty(this.displayText);
    }

    public void updateAnimationWeights(class_3222 player, boolean syncToTrackers, int tickCount, Object2FloatMap<String> weights) {
        // With smallArms set nothing is recorded, not even for a later flush.
        if (!this.smallArms && syncToTrackers) {
            getSnapshot(player, true).setAnimationWeights(tickCount, weights);
            flushSnapshot(player);
        }
    }

    public ModelSettings createSnapshot(class_3222 player, boolean flag) {
        // The flag only re-tags the pending snapshot with the player's id, and its queued changes
        // are kept.
        if (flag) {
            this.snapshot.setPlayerId(player.method_5628());
        }
        ModelSettings modelSettings = new ModelSettings(player.method_5628());
        modelSettings.clearEffects();
        modelSettings.setFlying(player.method_31549().field_7479);
        modelSettings.setFoodLevel(player.field_7520);
        modelSettings.setHunger(player.method_7344().method_7586());
        Collection<class_1293> effects = player.method_6026();
        if (effects.isEmpty()) {
            modelSettings.setEffects(Object2ByteMaps.emptyMap());
        } else if (effects.size() == 1) {
            class_1293 instance = effects.iterator().next();
            // Levels are stored as amplifier plus one in a byte, e.g. amplifier 0 becomes 1, and
            // an amplifier of 127 wraps to -128.
            modelSettings.setEffects(Object2ByteMaps.singleton(instance.method_5579(), (byte) (instance.method_5578() + 1)));
        } else {
            // Parallel arrays, filled in the collection's iteration order, back the array map and
            // keep each effect and its level at the same index.
            class_1291[] effectTypes = new class_1291[effects.size()];
            byte[] levels = new byte[effects.size()];
            int i = 0;
            for (class_1293 instance : effects) {
                effectTypes[i] = instance.method_5579();
                levels[i] = (byte) (instance.method_5578() + 1);
                i++;
            }
            modelSettings.setEffects((Object2ByteMap) new Object2ByteArrayMap(effectTypes, levels));
        }
        modelSettings.setHealth((int) player.method_6032());
        modelSettings.setMaxHealth((int) player.method_6063());
        modelSettings.setSpeed(player.field_6212);
        modelSettings.setExhaustion(player.field_6227);
        modelSettings.setSaturation(player.field_6250);
        modelSettings.setDisplayText(this.displayText);
        return modelSettings;
    }
}

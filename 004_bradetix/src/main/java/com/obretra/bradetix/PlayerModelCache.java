/*
 * Client-side animator for one player that keeps, for each int key, a float map keyed by name ids,
 * and exposes the current key's map as the animation source. Full maps arrive through
 * putKeyFrames. Partial updates arrive through enqueueKeyFrames and wait in a queue until a full
 * map exists. onModelBuilt picks the entry for the entity's method_5628 value and wraps it: a
 * RoamingFloatMap in first person, a RoamingMap otherwise. In first person, sendPendingPacket
 * flushes changed values to the server, and the remaining methods forward server model state,
 * names and roulette animations.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatArrayMap;
import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatMaps;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayFIFOQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class PlayerModelCache extends AbstractPlayerAnimator {

    /**
     * Shared by putKeyFrames, enqueueKeyFrames, onModelBuilt and copyFrom. Entries are created on
     * first use by computeIfAbsent.
     */
    private final Int2ReferenceOpenHashMap<CacheEntry> entryMap = new Int2ReferenceOpenHashMap<>(8);

    /**
     * Field initializers run after the superclass constructor, so firstPerson is already set here.
     * updater stays null whenever it is false.
     */
    private final AnimationTiming updater = firstPerson ? new AnimationTiming() : null;

    /**
     * 0 means no key yet, and sendPendingPacket sends nothing while it is 0.
     */
    private int currentKey;

    private ModelTransform currentSource;

    private Set<String> names = Set.of();

    public PlayerModelCache(class_1657 entity) {
        // The second argument is true only when the entity is a class_746.
        super(entity, entity instanceof class_746, true);
    }

    @Override
    protected PlayerStatusSnapshot createState(class_1657 player) {
        return new PlayerStatusSnapshot(player, player instanceof class_746);
    }

    public PlayerStatusSnapshot getState() {
        return (PlayerStatusSnapshot) super.getState();
    }

    @Override
    @Nullable
    public ModelTransform createAnimationSource() {
        return this.currentSource;
    }

    @Override
    public void onModelBuilt(HeldItemModel info) {
        super.onModelBuilt(info);
        // currentKey is recorded even when no entry or map exists yet, so a later putKeyFrames for
        // this key can install the source.
        int key = getEntity().method_5628();
        this.currentKey = key;
        CacheEntry entry = entryMap.get(key);
        if (entry != null && entry.map != null) {
            if (this.isFirstPerson()) {
                this.currentSource = new RoamingFloatMap(key, entry.map);
            } else {
                this.currentSource = new RoamingMap(entry.map);
            }
        } else {
            this.currentSource = null;
        }
    }

    @Override
    protected void onSwingUpdate(float amount, boolean isItem) {
        super.onSwingUpdate(amount, isItem);
        // Returns when updater is null (not first person) or disabled.
        if (this.updater == null || !this.updater.isEnabled()) {
            return;
        }
        EntityAnimator adapter = this.getAnimationHandler();
        // Two full passes: every bone gets preProcess before any bone gets postProcess.
        adapter.visitBones(state -> {
            this.updater.preProcess(state);
            return null;
        }, false, true, null);
        adapter.visitBones(state -> {
            this.updater.postProcess(state);
            return null;
        }, false, false, null);
    }

    public AnimationTiming getUpdater() {
        return this.updater;
    }

    /**
     * In first person, only the first map for a key is kept and later ones are ignored, and a
     * match with currentKey also refreshes the model. Otherwise each call replaces the map without
     * a refresh.
     */
    public void putKeyFrames(int key, Int2FloatOpenHashMap map) {
        CacheEntry entry = entryMap.computeIfAbsent(key, c -> new CacheEntry());
        if (this.isFirstPerson()) {
            if (entry.map == null) {
                entry.map = map;
                // Runs after entry.map is set because drainPending writes into it. Queued updates
                // therefore overwrite values in the new map.
                entry.drainPending();
                if (key == this.currentKey) {
                    this.currentSource = new RoamingFloatMap(key, map);
                    this.refreshModel();
                }
            }
        } else {
            entry.map = map;
            entry.drainPending();
            if (key == this.currentKey) {
                this.currentSource = new RoamingMap(map);
            }
        }
    }

    /**
     * A model state the server sent for this player: its model and whether it is shown.
     */
    public void applyModel(String modelName, boolean enabled) {
        if (modelName != null) {
            this.setTextures(modelName, this.getTextureName());
        }
        this.setVisible(enabled);
    }

    /**
     * The names the server holds for this player (StringSetPacket).
     */
    public void setNames(Set<String> names) {
        this.names = names;
    }

    public Set<String> getNames() {
        return this.names;
    }

    /**
     * Whether this client may wear a model of the key without asking the server first: a model that names no key
     * (MetadataDef.getKey) is free to all; the client holds no grants, so a keyed model is asked of the server, which
     * checks them (StringPairPacket).
     */
    public boolean isAllowed(@Nullable String key) {
        // true only for null; any keyed model needs the server's check.
        return key == null;
    }

    /**
     * The roulette can start when the model is loaded and has roulette tags.
     */
    public boolean isRouletteReady() {
        return this.isModelLoaded() && !this.getCurrentModel().getBundle().getProperties().getTags().isEmpty();
    }

    /**
     * Plays one of the model's roulette animations, picked at random.
     */
    public void startRoulette() {
        // Copied to a list for index access. An empty tag set makes nextInt throw, so
        // isRouletteReady should hold first.
        List<String> tags = new ArrayList<>(this.getCurrentModel().getBundle().getProperties().getTags());
        this.playAnimation(tags.get(ThreadLocalRandom.current().nextInt(tags.size())));
    }

    public boolean hasEntry(int key) {
        return entryMap.containsKey(key);
    }

    /**
     * Dropped in first person and when empty. Otherwise merged at once if a full map exists, or
     * queued for drainPending.
     */
    public void enqueueKeyFrames(int key, Int2FloatArrayMap map) {
        if (this.isFirstPerson() || map.isEmpty()) {
            return;
        }
        CacheEntry entry = entryMap.computeIfAbsent(key, c -> new CacheEntry());
        if (entry.map != null) {
            entry.map.putAll(map);
        } else {
            entry.pending.enqueue(map);
        }
    }

    public void sendPendingPacket() {
        // Sends only in first person, with a key set, a RoamingFloatMap source and changes
        // present.
        if (!this.isFirstPerson() || this.currentKey == 0 || !(this.currentSource instanceof RoamingFloatMap roaming) || !roaming.isChanged()) {
            return;
        }
        PendingChanges frame = roaming.flushPending();
        // Both arrays are filled slot by slot in the same loop, so keys[i] pairs with values[i]. A
        // 40-character name, for example, fills its slot with "" and 0.0.
        String[] keys = new String[frame.entries.size()];
        float[] values = new float[frame.entries.size()];
        int i = 0;
        for (Int2FloatMap.Entry entry : Int2FloatMaps.fastIterable(frame.entries)) {
            String s = IdRegistry.getName(entry.getIntKey());
            // Names longer than 32 characters are sent as empty entries
            if (s.length() <= 32) {
                keys[i] = s;
                values[i] = entry.getFloatValue();
            } else {
                keys[i] = "";
                values[i] = 0.0F;
            }
            i++;
        }
        // Carries currentKey and the entity's method_5628 value. The third argument is null.
        ModelSyncData data = new ModelSyncData(this.currentKey, new Object2FloatArrayMap<>(keys, values), null,
                entity.method_5628());
        ModNetworking.sendToServer(new FabricModelSyncPacket2(data));
    }

    /**
     * Moves the entries: this cache then shares prev's CacheEntry objects, and prev loses them.
     * This cache's currentSource is not rebuilt here.
     */
    public void copyFrom(PlayerModelCache prev) {
        this.entryMap.putAll(prev.entryMap);
        this.setTextures(prev.getModelName(), prev.getTextureName());
        prev.entryMap.clear();
        prev.currentSource = null;
    }

    @NotNull
    protected AbstractCustomModelLayer<class_1657>.@NotNull TextureState createLoadResult(ModelContext2 ctx, boolean replaceCurrent) {
        return new TextureState(ctx, replaceCurrent, true, true, 600);
    }

    private static class CacheEntry {

        /**
         * null until a full map arrives. volatile makes a newly set reference visible to other
         * threads.
         */
        public volatile Int2FloatOpenHashMap map;

        // Updates received before the full map arrived
        public final ObjectArrayFIFOQueue<Int2FloatArrayMap> pending = new ObjectArrayFIFOQueue<>(4);

        /**
         * Requires map to be set. Queued maps are applied oldest first, so for a shared id the
         * latest update wins.
         */
        public void drainPending() {
            while (!this.pending.isEmpty()) {
                Int2FloatArrayMap map = this.pending.dequeue();
                this.map.putAll(map);
            }
        }
    }
}

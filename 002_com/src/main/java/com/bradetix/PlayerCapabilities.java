/*
 * Keeps a player's server-side model state as a NeoForge attachment: model id, texture, mandatory
 * and disabled flags, and per-model float storage keyed by model id. Setters mark the object
 * dirty, and the sync calls pass the inverse of that flag to ModelSyncSender. Storage access first
 * looks up the current model id in ServerModelManager. While the model is unknown, storage edits
 * wait in a queue until buildSyncPayload finds the model and drains the queue. State is saved
 * through serialize/deserialize and kept across death by copyOnDeath.
 */
package com.bradetix;

import com.google.common.collect.Queues;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntSet;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

public class PlayerCapabilities implements ValueIOSerializable {

    /**
     * copyOnDeath carries this attachment over when a player respawns after dying. The constructor
     * supplies the default model for players without saved data.
     */
    public static final AttachmentType<PlayerCapabilities> ATTACHMENT_TYPE
            = AttachmentType.serializable(PlayerCapabilities::new).copyOnDeath().build();
    /**
     * Saved shape of molangStorage: model id mapped to a map of names to float values.
     */
    public static final Codec<Map<Integer, Map<String, Float>>> CODEC =
            Codec.unboundedMap(NetworkCodecs.intStringCodec, NetworkCodecs.stringFloatMapCodec);

    private String modelId;
    private String texture;
    private boolean mandatory;
    /**
     * Outer key is a model's getInfo().getId(); each inner map holds that model's named float
     * values.
     */
    private Int2ReferenceOpenHashMap<Object2FloatOpenHashMap<String>> molangStorage;
    private ModelSyncSender syncSender;
    private boolean disabled;
    private boolean dirty;
    /**
     * Storage edits made while the current model id is not found, applied in insertion order by
     * buildSyncPayload.
     */
    private final Queue<Consumer<Object2FloatOpenHashMap<String>>> pendingUpdates;
    private final EffectSyncHandler effectHandler = new EffectSyncHandler();

    public PlayerCapabilities() {
        Pair<String, String> entry = ServerModelManager.getDefaultModel();
        this.modelId = entry.getLeft();
        this.texture = entry.getRight();
        this.molangStorage = new Int2ReferenceOpenHashMap<>();
        this.syncSender = new ModelSyncSender();
        this.pendingUpdates = Queues.newArrayDeque();
        this.disabled = false;
    }

    public void setModelAndTexture(String model, String texture) {
        // An unchanged pair returns early, so the dirty flag is not set needlessly.
        if (this.modelId.equals(model) && this.texture.equals(texture)) {
            return;
        }
        this.modelId = model;
        this.texture = texture;
        markDirty();
    }

    public void resetToDefault() {
        Pair<String, String> pair = ServerModelManager.getDefaultModel();
        setModelAndTexture(pair.getLeft(), pair.getRight());
    }

    public void copyFrom(PlayerCapabilities other) {
        // The storage map and sync sender are shared by reference, so later changes through either
        // object affect both. Queued updates move here and the source queue is emptied.
        this.molangStorage = other.molangStorage; // Share the storage
        this.modelId = other.modelId;
        this.texture = other.texture;
        this.mandatory = other.mandatory;
        this.syncSender = other.syncSender;
        this.pendingUpdates.addAll(other.pendingUpdates);
        this.disabled = other.disabled;
        other.pendingUpdates.clear();
        markDirty();
    }

    public String getModelId() {
        return modelId;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        // Unlike setModelAndTexture, this marks dirty even when the texture is unchanged.
        this.texture = texture;
        markDirty();
    }

    public void setDisabled(boolean disabled) {
        if (this.disabled == disabled) {
            return;
        }
        this.disabled = disabled;
        markDirty();
    }

    public void syncTexture(ServerPlayer player, String texture) {
        this.syncSender.sendUpdate(player, !this.dirty, texture);
    }

    public void syncClearTexture(ServerPlayer player) {
        // Sends an empty texture string to clear the texture.
        this.syncSender.sendUpdate(player, !this.dirty, "");
    }

    public Optional<SyncPayload> buildSyncPayload(ServerPlayer player, boolean fullSync) {
        // Returns empty for an unknown model id and leaves queued updates in place. Otherwise it
        // creates the storage if missing, applies every queued update in order, and builds the
        // payload with that storage.
        return ServerModelManager.findModel(this.modelId).map(info -> {
            // Apply pending updates
            var storage = this.molangStorage.computeIfAbsent(
                    info.getInfo().getId(), id -> new Object2FloatOpenHashMap<>(0));
            Consumer<Object2FloatOpenHashMap<String>> consumer;
            while ((consumer = this.pendingUpdates.poll()) != null) {
                consumer.accept(storage);
            }
            // Build the packet
            return new SyncPayload(player.getId(), this.modelId, this.texture,
                    this.disabled, this.syncSender.createPayload(player, fullSync)
                            .withStorage(info.getInfo().getId(), storage));
        });
    }

    /// Apply the consumer to the storage, or queue it if the storage is not available
    public void applyOrQueueStorage(Consumer<Object2FloatOpenHashMap<String>> consumer) {
        // A queued consumer runs only on a later buildSyncPayload that finds the model. Later
        // calls here do not drain the queue.
        ServerModelManager.findModel(this.modelId).ifPresentOrElse(info -> {
                    var storage = this.molangStorage.computeIfAbsent(
                            info.getInfo().getId(), id -> new Object2FloatOpenHashMap<>(0));
                    consumer.accept(storage);
                },
                () -> this.pendingUpdates.add(consumer));
    }

    public Optional<Object2FloatOpenHashMap<String>> getStorage() {
        // Creates an empty storage entry for a found model, so even a read adds an entry to
        // molangStorage.
        return ServerModelManager.findModel(this.modelId).map(d ->
                molangStorage.computeIfAbsent(d.getInfo().getId(), id -> new Object2FloatOpenHashMap<>(0)));
    }

    public void mergeFloats(ServerPlayer player, MaidMessage packet) {
        // Merges under packet.modelId without checking ServerModelManager, and new values
        // overwrite existing keys. For example, {a=1, b=2} merged with {b=5} gives {a=1, b=5}.
        this.molangStorage.compute(packet.modelId, (i, f) -> {
            if (f != null) {
                f.putAll(packet.values);
                return f;
            }
            return new Object2FloatOpenHashMap<>(packet.values);
        });
        // Only the values from the packet are forwarded, not the whole merged storage.
        this.syncSender.sendStorageUpdate(player, !this.dirty,
                packet.modelId, packet.values);
    }

    public void retainKeys(IntSet keys) {
        // Drops storage for every model id not in keys; the fast iterator's remove deletes entries
        // in place.
        var iterator = this.molangStorage.int2ReferenceEntrySet().fastIterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            if (!keys.contains(entry.getIntKey())) {
                iterator.remove();
            }
        }
    }

    /** Sends the player's effect changes to those who see it. */
    public EffectSyncHandler getEffectHandler() {
        return effectHandler;
    }

    public ModelSyncSender getSyncSender() {
        return syncSender;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void markDirty() {
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void clearDirty() {
        this.dirty = false;
    }

    public void setMandatory(boolean value) {
        if (this.mandatory == value) {
            return;
        }
        this.mandatory = value;
        markDirty();
    }

    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    public void serialize(@NotNull ValueOutput out) {
        out.putString("model_id", this.modelId);
        out.putString("select_texture", this.texture);
        out.putBoolean("mandatory", this.mandatory);
        out.putBoolean("disabled", this.disabled);
        // The raw cast lets the int-keyed fastutil map pass as the codec's Map<Integer, ...>.
        out.store("molang_storage_v2", CODEC, (Map) this.molangStorage);
    }

    @Override
    public void deserialize(@NotNull ValueInput in) {
        // Missing fields fall back to "default" for the ids and false for the flags.
        this.modelId = in.getStringOr("model_id", "default");
        this.texture = in.getStringOr("select_texture", "default");
        // A texture ending in .png in any letter case loses the suffix, so "skin.PNG" becomes
        // "skin". A value that is exactly ".png" is kept, because its length is not above 4.
        if (this.texture.length() > 4 && this.texture.toLowerCase().endsWith(".png")) {
            this.texture = this.texture.substring(0, this.texture.length() - 4);
        }
        this.mandatory = in.getBooleanOr("mandatory", false);
        this.disabled = in.getBooleanOr("disabled", false);
        // Storage is cleared before reading, so a save without this field leaves it empty instead
        // of keeping old entries.
        this.molangStorage.clear();
        in.read("molang_storage_v2", CODEC).ifPresent(map -> {
            for (var pair : map.entrySet()) {
                this.molangStorage.put((int) pair.getKey(), new Object2FloatOpenHashMap<>(pair.getValue()));
            }
        });
    }

    public static Optional<PlayerCapabilities> getFor(ServerPlayer player) {
        // getData supplies a default instance when the player has none, and Optional.of means the
        // result is never empty.
        return Optional.of(player.getData(ATTACHMENT_TYPE));
    }
}

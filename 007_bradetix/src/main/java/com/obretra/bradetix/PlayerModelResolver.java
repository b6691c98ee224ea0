package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

/**
 * Server attachment of a player ("model_id"): the model it wears (model and texture names, the header
 * hashes of the table they were checked against, the variables its client last sent: ModelPacket), and
 * the sync manager (PlayerSyncManager) that sends the player's state and the animation played on it.
 */
public class PlayerModelResolver {
    public static final AttachmentType<PlayerModelResolver> ATTACHMENT_TYPE = AttachmentType.builder(holder -> new PlayerModelResolver((Player) holder)).build();

    private final Player player;
    private final PlayerSyncManager tracker = new PlayerSyncManager();
    private String name = "default";
    private String textureName = "default";
    private IntOpenHashSet hashes = new IntOpenHashSet();
    @Nullable
    private Object2FloatOpenHashMap<String> sharedState;
    /**
     * Whether the viewers must be sent a full snapshot (ModelEvents, each server tick).
     */
    private boolean dirty = true;
    private boolean syncForced;

    public PlayerModelResolver(Player player) {
        this.player = player;
    }

    public static Optional<PlayerModelResolver> resolve(ServerPlayer player) {
        return Optional.of(player.getData(ATTACHMENT_TYPE));
    }

    public PlayerSyncManager getTracker() {
        return this.tracker;
    }

    /**
     * Sends the animation name to the player's clients, which play it on the player.
     */
    public void play(ServerPlayer serverPlayer, String animationName) {
        this.tracker.setCustomName(serverPlayer, true, animationName);
    }

    /**
     * Sends an empty name, which clears the played animation.
     */
    public void stop(ServerPlayer serverPlayer) {
        this.tracker.setCustomName(serverPlayer, true, "");
    }

    public String getName() {
        return name;
    }

    public String getTextureName() {
        return textureName;
    }

    /**
     * The model the variables belong to, as a ridden entity keeps it.
     */
    public String getSyncPacket() {
        return name;
    }

    public Optional<Object2FloatMap<String>> getSharedState() {
        return Optional.ofNullable(sharedState);
    }

    /**
     * The player's choice; the result of sync() goes to its viewers on a later tick either way.
     */
    public void setModelAndTexture(String name, String textureName) {
        this.name = name;
        this.textureName = textureName;
        this.dirty = true;
    }

    public void setHashes(IntOpenHashSet hashes) {
        this.hashes = hashes;
    }

    /**
     * Takes the variables the player's client sent; later values replace earlier ones by name.
     */
    public void applyVariables(ServerPlayer player, VariableSnapshot snapshot) {
        if (sharedState == null) {
            sharedState = new Object2FloatOpenHashMap<>();
        }
        sharedState.putAll(snapshot.values);
    }

    /**
     * Brings the model back to what the synced table allows (the same rules as
     * ModelSyncManager2.getCurrentModelInfo): an unknown model, or a whitelisted one the player does
     * not own, becomes "default"; an unlisted texture becomes the model's default texture if listed,
     * else its first.
     */
    public void sync() {
        ModelInfo3 model = ModelSyncManager2.getModels().get(name);
        boolean owned = !ModelSyncManager2.getWhitelist().contains(name)
                || PlayerDataHolder.find(player).map(data -> data.hasModel(name)).orElse(false);
        if (model == null || !owned) {
            name = "default";
            textureName = "default";
            return;
        }
        List<String> textures = model.getTextDisplay().getText();
        if (!textures.contains(textureName)) {
            String defaultTexture = model.getHeader().getInfo().getName();
            textureName = textures.contains(defaultTexture) ? defaultTexture : textures.get(0);
        }
    }

    public boolean isSyncForced() {
        return this.syncForced;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void clearDirty() {
        this.dirty = false;
    }

    /**
     * Back to the default model (as 002's PlayerCapabilities.resetToDefault); a change is sent in
     * full on a later tick.
     */
    public void resetSync() {
        if (!name.equals("default") || !textureName.equals("default")) {
            name = "default";
            textureName = "default";
            this.dirty = true;
        }
    }

    /**
     * The player's model, texture and state for its viewers; empty while the synced table does not
     * hold the model.
     */
    public Optional<ModelSyncPacket> createSnapshot(ServerPlayer serverPlayer, boolean full) {
        if (!ModelSyncManager2.getModels().containsKey(name)) {
            return Optional.empty();
        }
        return Optional.of(new ModelSyncPacket(serverPlayer.getId(), name, textureName, true, tracker.createSnapshot(serverPlayer, full)));
    }

    /**
     * Sends the changes waiting in the sync manager.
     */
    public void sendSnapshot(ServerPlayer serverPlayer) {
        this.tracker.sendSnapshot(serverPlayer);
    }

    /**
     * Hands the variables the player's client sent, if any.
     */
    public void sendVariables(Consumer<Object2FloatMap<String>> action) {
        getSharedState().ifPresent(action);
    }
}

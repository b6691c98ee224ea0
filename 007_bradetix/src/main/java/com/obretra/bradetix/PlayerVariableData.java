/*
 * Holds the client-side animation variable state attached to each Player. Variable maps are kept
 * per entity id in entries. putSnapshot installs a map and replays deltas queued before it
 * arrived. receiveVariables merges deltas for remote players, or queues them until a snapshot
 * exists. bindRequest records the bound entity as trackedId and builds syncPacket from that
 * entity's entry: a TrackedFloatVariables for the local player, a FloatVariableMap otherwise.
 * sendVariables turns the local player's dirty tracked changes into named values and sends them as
 * a ModelPacket, while render callbacks adjust the RenderContext scale.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.floats.FloatArrayList;
import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatMaps;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayFIFOQueue;

import java.util.Optional;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public final class PlayerVariableData
        extends PlayerRenderState {
    /**
     * The factory casts each holder to Player; find fetches the instance through player.getData,
     * which creates it on first access.
     */
    public static final AttachmentType<PlayerVariableData> ATTACHMENT_TYPE = AttachmentType.builder(
            holder -> new PlayerVariableData((Player) (Object) holder)).build();
    /**
     * Keyed by entity id; each Entry has a snapshot map, null until putSnapshot, plus the deltas
     * that arrived before it.
     */
    private final Int2ReferenceOpenHashMap<PlayerVariableData.Entry> entries = new Int2ReferenceOpenHashMap(8);
    /**
     * Stays 0 until a model is bound (bindRequest); sendVariables sends nothing while it is 0.
     */
    private int trackedId;
    /**
     * Rebuilt by bindRequest and putSnapshot for trackedId; it stays null while the tracked entry
     * has no snapshot, and copyFrom clears it on the source.
     */
    private VariableSource syncPacket;
    /**
     * Set by the server (ModelSyncPacket, ParameterSyncPacket).
     */
    private String textureName = "default";
    private boolean enabled = true;
    /**
     * receiveValues stores the caller's list directly, replacing this one rather than copying into
     * it.
     */
    private FloatArrayList values = new FloatArrayList();

    public PlayerVariableData(Player player) {
        super(player, player instanceof LocalPlayer, true);
    }

    @Override
    protected PlayerState createPlayerState(Player player) {
        return new PlayerState(player, player instanceof LocalPlayer);
    }

    public PlayerState getPlayerState() {
        return (PlayerState) super.getSharedState();
    }

    public static Optional<PlayerVariableData> find(@Nullable Player player) {
        // A null player yields an empty Optional instead of reaching getData.
        return player == null ? Optional.empty() : Optional.of((PlayerVariableData) player.getData(ATTACHMENT_TYPE));
    }

    /**
     * The model and texture the server says the player wears.
     */
    public void setModel(String modelName, String textureName) {
        this.textureName = textureName;
        setAnimation(modelName);
    }

    public void setTextureName(String textureName) {
        this.textureName = textureName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The values another player's animation sent (FloatArrayPacket, relayed by the server).
     */
    public void receiveValues(FloatArrayList values) {
        this.values = values;
    }

    public FloatArrayList getValues() {
        return this.values;
    }

    @Override
    @Nullable
    public VariableSource getSyncPacket() {
        return this.syncPacket;
    }

    @Override
    protected void bindRequest(ModelData modelData) {
        super.bindRequest(modelData);
        int entityId = this.getEntity().getId();
        // Binding sets trackedId to the entity id, which lets sendVariables and isSyncPending
        // proceed.
        this.trackedId = entityId;
        // Only an entry that already has a snapshot yields a syncPacket; no entry, or an entry
        // holding only queued deltas, leaves it null until putSnapshot arrives for this id.
        PlayerVariableData.Entry entry = (PlayerVariableData.Entry) this.entries.get(entityId);
        if (entry != null && entry.values != null) {
            if (this.isLocal()) {
                this.syncPacket = new TrackedFloatVariables(entityId, entry.values);
            } else {
                this.syncPacket = new FloatVariableMap(entry.values);
            }
        } else {
            this.syncPacket = null;
        }
    }

    @Override
    protected void onRenderUpdate(ModelDisplayConfig<? extends EntityAnimationHandler<Player>> config,
                                  boolean hasPartsSet) {
        super.onRenderUpdate(config, hasPartsSet);
        AttachmentSet modelData = this.getModelData();
        // Scale is adjusted only for the local player, with a non-flipped config, while
        // RenderContext is active.
        if (modelData != null && this.isLocal() && !config.isFlipped() && RenderContext.isActive()) {
            if (modelData.getRenderer() != null) {
                // The renderer gets the current scale before it is overwritten below.
                modelData.getRenderer()
                        .setValue(RenderContext.getScale());
            }
            if (modelData.getRenderPart() != null) {
                // With one render part, the scale is part scale times entity height; for example,
                // a scale of 0.5 and a height of 1.8 give 0.9.
                RenderContext.setScale(modelData.getRenderPart()
                        .getScale() * this.getHeight());
            } else if (hasPartsSet && !modelData.getRenderParts()
                    .isEmpty()) {
                // Otherwise, when parts are set, the last part in the list decides, and a null
                // element falls back to 24.0.
                RenderPart part = (RenderPart) modelData.getRenderParts()
                        .get(modelData.getRenderParts()
                                .size() - 1);
                RenderContext.setScale(part == null ? 24.0F : part.getScale() * this.getHeight());
            }
        }
    }

    @Override
    protected void onAnimationStateChanged(boolean active) {
        super.onAnimationStateChanged(active);
        AttachmentSet modelData = this.getModelData();
        // For the local player, a change of animation state resets the renderer value to false
        // when RenderContext is active or BetterCombatCompat is loaded.
        if (modelData != null && this.isLocal() && (RenderContext.isActive() || BetterCombatCompat.isLoaded())
                && modelData.getRenderer() != null) {
            modelData.getRenderer()
                    .setValue(false);
        }
    }

    public void putSnapshot(int entityId, Int2FloatOpenHashMap values) {
        // The entry is created the first time an id appears.
        PlayerVariableData.Entry entry = (PlayerVariableData.Entry) this.entries.computeIfAbsent(entityId,
                e -> new PlayerVariableData.Entry());
        if (this.isLocal()) {
            // For the local player only the first snapshot per id is taken; later ones leave the
            // existing map and its TrackedFloatVariables in place.
            if (entry.values == null) {
                entry.values = values;
                // Deltas queued by receiveVariables before the snapshot are applied on top of it,
                // oldest first.
                entry.flushPending();
                if (entityId == this.trackedId) {
                    this.syncPacket = new TrackedFloatVariables(entityId, values);
                    // The model is reloaded only when the snapshot belongs to the bound entity.
                    this.reloadModel();
                }
            }
        } else {
            // For remote players every snapshot replaces the map, then queued deltas are replayed;
            // syncPacket is rebuilt for the tracked id without a model reload.
            entry.values = values;
            entry.flushPending();
            if (entityId == this.trackedId) {
                this.syncPacket = new FloatVariableMap(values);
            }
        }
    }

    public boolean hasLayer(int idx) {
        return this.entries.containsKey(idx);
    }

    private void pushToLocalPlayer(int entityId, Int2FloatMap variables) {
        // Variables are pushed only for trackedId, and only while the player rides a vehicle as
        // its first passenger; they are added to the player's own EntityFloatVariables, if
        // present.
        if (entityId == this.trackedId && this.entity.getVehicle() != null
                && this.entity.getVehicle().getFirstPassenger() == this.entity) {
            EntityFloatVariables.fromEntity(this.entity)
                    .ifPresent(ctx -> ctx.addVariables(variables));
        }
    }

    public void receiveVariables(int entityId, Int2FloatMap variables) {
        // The local player ignores incoming deltas, and empty maps are dropped.
        if (!this.isLocal() && !variables.isEmpty()) {
            PlayerVariableData.Entry entry = (PlayerVariableData.Entry) this.entries.computeIfAbsent(entityId,
                    e -> new PlayerVariableData.Entry());
            // With a snapshot present the delta merges at once, later values overwriting equal
            // keys; otherwise it waits in the queue for flushPending.
            if (entry.values != null) {
                entry.values.putAll(variables);
            } else {
                entry.pendingQueue.enqueue(variables);
            }
            this.pushToLocalPlayer(entityId, variables);
        }
    }

    public void sendVariables() {
        // A trackedId of 0 means no model is bound yet, so nothing is sent.
        if (this.isLocal() && this.trackedId != 0) {
            if (this.syncPacket instanceof TrackedFloatVariables varTrackPacket
                    && varTrackPacket.isDirty()) {
                VariableDelta variableDelta = varTrackPacket.getDelta();
                this.pushToLocalPlayer(variableDelta.id, variableDelta.values);
                // These are parallel arrays sized to the delta count, and n indexes both, so each
                // name stays paired with its value.
                String[] array = new String[variableDelta.values.size()];
                float[] array2 = new float[variableDelta.values.size()];
                int n = 0;
                for (Int2FloatMap.Entry int2FloatEntry : Int2FloatMaps.fastIterable(variableDelta.values)) {
                    // Integer keys are turned back into names by BoneIdMapper, so the packet
                    // carries names rather than ids.
                    String boneName = BoneIdMapper.getName(int2FloatEntry.getIntKey());
                    // names longer than 32 characters are sent as empty entries
                    if (boneName.length() <= 32) {
                        array[n] = boneName;
                        array2[n] = int2FloatEntry.getFloatValue();
                    } else {
                        array[n] = "";
                        array2[n] = 0.0F;
                    }
                    ++n;
                }
                VariableSnapshot variableSnapshot = new VariableSnapshot(this.trackedId,
                        new Object2FloatArrayMap(array, array2), null, this.entity.getId());
                PacketSender.send(new ModelPacket(variableSnapshot));
            }
        }
    }

    /**
     * Whether the local player's tracked variables have changes not yet sent.
     */
    public boolean isSyncPending() {
        // These are the same conditions that sendVariables checks, so true means the next
        // sendVariables call sends a packet.
        return this.isLocal() && this.trackedId != 0
                && this.syncPacket instanceof TrackedFloatVariables varTrackPacket && varTrackPacket.isDirty();
    }

    public void syncNow() {
        this.sendVariables();
    }

    public void copyFrom(PlayerVariableData other) {
        // Entry objects move by reference; the source map is cleared afterwards, so only this
        // instance keeps them.
        this.entries.putAll(other.entries);
        PlayerVariableData.Entry otherEntry = (PlayerVariableData.Entry) other.entries.get(other.trackedId);
        if (otherEntry != null && otherEntry.values != null) {
            // The source's tracked snapshot goes through putSnapshot, which applies its usual
            // local and remote rules.
            this.putSnapshot(other.trackedId, otherEntry.values);
        }
        this.setRenderParts(other.getRenderParts());
        other.entries.clear();
        // The source drops its syncPacket so it no longer refers to the moved maps.
        other.syncPacket = null;
    }

    protected @NotNull ActionEvent<Player>.@NotNull Delegate createTracker(
            ModelData entityState,
            boolean removeProgress) {
        return new ActionEvent.Delegate(entityState, removeProgress, true, true, 600);
    }

    /**
     * Both getSharedState and getSharedStateDelegate return the PlayerState built by
     * createPlayerState.
     */
    @Override
    public PlayerState getSharedState() {
        return this.getPlayerState();
    }

    @Override
    @NotNull
    protected AbstractYsmEntityRenderer.PendingRequest createRequest(ModelData entityState,
                                                           boolean removeProgress) {
        // The request comes from createTracker with fixed flags and the value 600.
        return this.createTracker(entityState, removeProgress);
    }

    @Override
    public EntityMotionTracker getSharedStateDelegate() {
        return this.getPlayerState();
    }

    private static class Entry {
        /**
         * It is null until the first snapshot for the id; volatile makes a write visible to other
         * threads reading the field.
         */
        public volatile Int2FloatOpenHashMap values;
        /**
         * It holds deltas that arrive before any snapshot; the initial capacity is 4.
         */
        public final ObjectArrayFIFOQueue<Int2FloatMap> pendingQueue = new ObjectArrayFIFOQueue(4);

        /**
         * It needs values to be non-null; it drains oldest first, so later deltas overwrite
         * earlier ones for the same key.
         */
        public void flushPending() {
            while (!this.pendingQueue.isEmpty()) {
                Int2FloatMap packedVariables = (Int2FloatMap) this.pendingQueue.dequeue();
                this.values.putAll(packedVariables);
            }
        }
    }
}

/*
 * Per-player model state attached to each Player through a NeoForge attachment. It keeps one
 * buffer of int-keyed float variables per model index and builds a controller from the buffer of
 * the active index. Full maps arrive through putVariables and partial updates through
 * updateVariables; partial updates that come before the full map are queued and merged once it
 * arrives. updateTexture() picks the mode: in one mode the first full map is kept and wrapped in
 * an IndexedMolangStructure that sendVariables can send out, and in the other mode maps replace
 * and merge freely under a MorphWeights controller.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatMaps;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayFIFOQueue;

import java.util.Optional;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerModelData extends AbstractParrotRenderer {
    /**
     * Each holder gets one PlayerModelData, built the first time getData is called for it. The
     * factory casts the holder to Player, so this type only fits player holders.
     */
    public static final AttachmentType<PlayerModelData> PLAYER_DATA_TYPE = AttachmentType.builder(holder -> new PlayerModelData((Player) holder)).build();
    /**
     * Buffers keyed by model index. An entry can exist before its full map arrives, so
     * hasVariables may be true while that entry's values is still null.
     */
    private final Int2ReferenceOpenHashMap<VariableBuffer> entries = new Int2ReferenceOpenHashMap<>(8);
    /**
     * Index of the current model. It is taken from the bundle cache id on each player update and
     * reset to 0, and sendVariables does nothing while it is 0.
     */
    private int activeIndex;
    private MolangStructure activeController;

    public PlayerModelData(Player player) {
        // The local flag is true only for the client's own LocalPlayer, and it decides which hide
        // option isReady checks.
        super(player, player instanceof LocalPlayer, true);
    }

    @Override
    protected PlayerStateSync createRenderState(Player player) {
        return new PlayerStateSync(player, player instanceof LocalPlayer);
    }

    public PlayerStateSync getController() {
        return (PlayerStateSync)super.getHeldItemState();
    }

    @Override
    protected void fillRenderCache(EntityRenderState state, RenderContext context, RenderInstanceData instance) {
        super.fillRenderCache(state, context, instance);
        ModelRenderEvent event = new ModelRenderEvent(this.entity, this, this.getAnimationName());
        DefaultSkinEventHandler.onPlayerRender(event);
        // When the render event supplies a texture, that texture replaces the instance texture and
        // light is forced to 0.
        if (event.getTexture() != null) {
            instance.texture = event.getTexture();
            instance.light = 0;
        }
    }

    public static Optional<PlayerModelData> fromPlayer(@Nullable Player player) {
        if (player == null) return Optional.empty();
        return Optional.of(player.getData(PLAYER_DATA_TYPE));
    }

    @Override
    public boolean isReady() {
        // The player is not ready when the config hides this kind of player (local or remote) or
        // when the player is a spectator. Only otherwise does the superclass check run.
        if (this.isLocal && ClientConfig.hideForLocal.getAsBoolean()) return false;
        if (!this.isLocal && ClientConfig.hideForRemote.getAsBoolean()) return false;
        if (this.entity.isSpectator()) return false;
        return super.isReady();
    }

    @Nullable
    @Override
    public MolangStructure getOptionalValue() {
        return this.activeController;
    }

    @Override
    protected void applyPlayerUpdate(ModelResourceBundle o) {
        super.applyPlayerUpdate(o);
        this.activeIndex = this.getModelBundle().getCache().getId();
    }

    @Override
    protected void resetAnimation() {
        this.activeIndex = 0;
        super.resetAnimation();
    }

    @Override
    public void setActiveRenderData(AvatarData o) {
        super.setActiveRenderData(o);
        // With no buffer, or no full map yet for the active index, there is no controller.
        // Otherwise the mode flag picks the controller type, the same way putVariables does.
        VariableBuffer o1 = this.entries.get(this.activeIndex);
        if (o1 != null && o1.values != null) {
            if (this.updateTexture()) {
                this.activeController = new IndexedMolangStructure(this.activeIndex, o1.values);
            } else {
                this.activeController = new MorphWeights(o1.values);
            }
        } else {
            this.activeController = null;
        }
    }

    @Override
    protected void resetState() {
        this.activeController = null;
        super.resetState();
    }

    @Override
    protected void onFrameUpdate(EntityRenderContext<? extends EntityAnimator<Player>> context, boolean z) {
        super.onFrameUpdate(context, z);
        AvatarData data = this.getActiveRenderData();
        if (data != null && this.updateTexture() && context.getPose().isReady()) {
            if (data.getHeadPart() != null) {
                data.getHeadPart().setVisible(PreviewSkinProvider.isVisible());
            }
            if (data.getBodyPart() != null) {
                PreviewSkinProvider.setHeight(data.getBodyPart().getPivotY() * this.getScale());
            } else if (z && !data.getPartList().isEmpty()) {
                PartTransform last = data.getPartList().getLast();
                PreviewSkinProvider.setHeight(last == null ? 24.0f : last.getPivotY() * this.getScale());
            }
        }
    }

    @Override
    protected void onRenderStateChange(boolean z) {
        super.onRenderStateChange(z);
        AvatarData o = this.getActiveRenderData();
        if (o != null && this.updateTexture()) {
            // The head is hidden while a preview runs or the combat compat is loaded.
            if (PreviewSkinProvider.isPreviewing() || BetterCombatCompat.isLoaded()) {
                if (o.getHeadPart() != null) {
                    o.getHeadPart().setVisible(false);
                }
            }
        }
    }

    public void putVariables(int i, Int2FloatOpenHashMap map) {
        VariableBuffer o = this.entries.computeIfAbsent(i, i1 -> new VariableBuffer());
        // In this mode only the first full map for an index is kept and later calls change
        // nothing. The controller and animations are refreshed only when that index is the active
        // one.
        if (this.updateTexture()) {
            if (o.values == null) {
                // values has to be set before flushPending, because flushPending merges the queued
                // partial updates into it. Queued entries therefore overwrite the same keys of the
                // full map.
                o.values = map;
                o.flushPending();
                if (i == this.activeIndex) {
                    this.activeController = new IndexedMolangStructure(i, map);
                    this.refreshAnimations();
                }
            }
        } else {
            // In the other mode each call replaces the map and re-applies anything still queued.
            // The controller is rebuilt, but animations are not refreshed.
            o.values = map;
            o.flushPending();
            if (i == this.activeIndex) {
                this.activeController = new MorphWeights(map);
            }
        }
    }

    public boolean hasVariables(int i) {
        return this.entries.containsKey(i);
    }

    private void notifyVariables(int i, Int2FloatMap map) {
        // Updates are forwarded only for the active index, and only when this player is the first
        // passenger of its vehicle.
        if (i == this.activeIndex && this.entity.getVehicle() != null && this.entity.getVehicle().getFirstPassenger() == this.entity) {
            MorphState.fromEntity(this.entity).ifPresent(morphState -> morphState.updateMorphs(map));
        }
    }

    public void updateVariables(int i, Int2FloatMap map) {
        // Ignored in indexed mode or for an empty map. Before the full map exists, updates queue
        // in order; afterwards they merge directly. Example: {1:0.5} then {1:0.7}, both before the
        // full map, leave key 1 at 0.7 after flushPending.
        if (!this.updateTexture() && !map.isEmpty()) {
            VariableBuffer o = this.entries.computeIfAbsent(i, i1 -> new VariableBuffer());
            if (o.values != null) {
                o.values.putAll(map);
            } else {
                o.pending.enqueue(map);
            }
            notifyVariables(i, map);
        }
    }

    public void  sendVariables() {
        if (this.updateTexture() && this.activeIndex != 0) {
            // Only a ready IndexedMolangStructure is sent. The local morph state is notified
            // first, using the structure's count as the index.
            if (this.activeController instanceof IndexedMolangStructure indexed && indexed.isReady()) {
                IndexedFloatMap o = indexed.getValues();
                notifyVariables(o.count, o.valuesByIndex);
                // Parallel name and value arrays sized to the map, with one slot per entry in
                // iteration order. Example: three entries, one of them with a 40-character name,
                // give arrays of length 3 with one blank slot.
                String[] ss = new String[o.valuesByIndex.size()];
                float[] fs = new float[o.valuesByIndex.size()];
                int i = 0;
                for (Int2FloatMap.Entry entry : Int2FloatMaps.fastIterable(o.valuesByIndex)) {
                    String s = StringIdRegistry.getName(entry.getIntKey());
                    // names longer than 32 characters are sent as empty entries
                    if (s.length() <= 32) {
                        ss[i] = s;
                        fs[i] = entry.getFloatValue();
                    } else {
                        ss[i] = "";
                        fs[i] = 0;
                    }
                    i++;
                }
                MaidMessage message = new MaidMessage(this.activeIndex, new Object2FloatArrayMap<>(ss, fs), null, this.entity.getId());
                AnimationConfig.send(new MountSyncPacket(message));
            }
        }
    }

    public void transferFrom(PlayerModelData oo) {
        // Moves the buffers and the texture and hidden settings from oo into this object, then
        // empties oo and drops its controller. This object's own controller is not rebuilt here.
        this.entries.putAll(oo.entries);
        this.setTextureNames(oo.getAnimationName(), oo.textureName);
        this.setHidden(oo.isMarkedHidden());
        oo.entries.clear();
        oo.activeController = null;
    }

    @NotNull
    protected AvatarItemLayer<Player>.@NotNull TextureState createAnimationHandler(ModelResourceBundle o, boolean z) {
        return new AvatarItemLayer.TextureState(o, z, true, true, 600);
    }

    private static class VariableBuffer {
        /**
         * values stays null until the first full map arrives. pending holds the partial updates
         * received before that, and flushPending drains them in arrival order.
         */
        public volatile Int2FloatOpenHashMap values;
        public final ObjectArrayFIFOQueue<Int2FloatMap> pending = new ObjectArrayFIFOQueue<>(4);

        public void flushPending() {
            while (!this.pending.isEmpty()) {
                Int2FloatMap map = this.pending.dequeue();
                this.values.putAll(map);
            }
        }
    }

    @Override
    public HeldItemLayer2 getHeldItemState() {
        // Both this method and getRenderState return the same PlayerStateSync, which getController
        // casts from the superclass held-item state.
        return this.getController();
    }

    @Override
    @NotNull
    protected AbstractEntityRenderer.LoadedState createLoadedState(ModelResourceBundle o, boolean z) {
        return this.createAnimationHandler(o, z);
    }

    @Override
    public AnimationState getRenderState() {
        return this.getController();
    }
}

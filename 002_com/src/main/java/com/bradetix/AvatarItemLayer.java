/*
 * Renders a player-like avatar from a loaded model bundle, layering head offsets, held and worn
 * item poses and texture selection on top of the base entity renderer. Head rotation works in
 * three steps: setActiveRenderData stores the last head transform's pitch and yaw, onFrameUpdate
 * adds per-frame offsets to them, and onRenderStateChange puts the stored values back.
 * fillRenderCache fills a HeadPose with matrices for each occupied slot, plus overlay, climb and
 * vehicle data. Texture choice is kept by name and index and falls back to the first texture map
 * entry. Animation runs a one-shot "player_init" after each state reset and a "player_update"
 * group on every pass.
 */
package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

import com.obretra.bradetix.mixin.client.LivingRendererAccessor;
import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.booleans.BooleanArrayList;
import it.unimi.dsi.fastutil.booleans.BooleanList;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector2f;
import org.joml.Vector3f;

public abstract class AvatarItemLayer<T extends Avatar>
        extends AbstractEntityRenderer<T> {

    // Base head rotation, restored after per-frame offsets have been applied
    private final Vector2f headRotation
            = new Vector2f();

    /**
     * Cleared by resetState and otherwise changed only through setVisible.
     */
    private boolean visible;

    /**
     * Built from the "player_update" evaluator group in applyPlayerUpdate and cleared by
     * resetAnimation; while it is null, applyAnimation plays no update.
     */
    private MolangEvaluator playerUpdateAnimation;
    /**
     * Single-slot list handed to PlayerUpdateFactory together with the update evaluators;
     * applyAnimation writes forceUpdate into slot 0 before each play.
     */
    private final BooleanList updateFlags;

    protected String textureName;
    /**
     * Position of the chosen texture in the texture map's value list, reported by getLayerCount.
     */
    private int textureIndex;

    /**
     * Unlike needsInit, hidden survives resetState and is cleared only by reset; while set,
     * isReady returns false.
     */
    private boolean hidden;
    /**
     * Set by resetState and cleared by the next applyAnimation, so "player_init" plays once per
     * reset.
     */
    private boolean needsInit;

    protected AvatarItemLayer(T entity, boolean slim) {
        super(entity, slim);

        updateFlags = new BooleanArrayList(1);
        // The constructor argument only reserves capacity; size(1) adds a false entry so set(0,
        // ...) in applyAnimation has a slot to write.
        updateFlags.size(1);
    }

    @Override
    protected void onFrameUpdate(
            EntityRenderContext<? extends EntityAnimator<T>> context,
            boolean partialTick) {

        AvatarData data = getActiveRenderData();
        // The last entry of the head transform list is the part that gets rotated; without data or
        // entries there is nothing to offset.
        if (data == null || data.getHeadTransforms().isEmpty()) {
            return;
        }
        PartTransform part = data.getHeadTransforms()
                .get(data.getHeadTransforms().size() - 1);
        // When the flag is true the stored rotation is re-read from the part first; otherwise the
        // old stored value is reused, so repeated calls replace the offset instead of stacking it.
        if (partialTick) {
            headRotation.set(
                    part.getPitch(), part.getYaw());
        }

        PartTransformState state = context.getBuffer();
        // Offsets are converted from degrees: a stored pitch of 0.2 rad with scaleZ 90 gives 0.2 +
        // 1.5708 = 1.7708 rad; scaleX feeds yaw the same way.
        part.setPitch(headRotation.x
                + (float) Math.toRadians(state.scaleZ));
        part.setYaw(headRotation.y
                + (float) Math.toRadians(state.scaleX));
    }

    @Override
    protected void onRenderStateChange(boolean forced) {
        AvatarData data = getActiveRenderData();
        if (data == null || data.getHeadTransforms().isEmpty()) {
            return;
        }
        PartTransform part = data.getHeadTransforms()
                .get(data.getHeadTransforms().size() - 1);
        // Writes back the values without offsets, undoing what onFrameUpdate added.
        part.setPitch(headRotation.x);
        part.setYaw(headRotation.y);
    }

    @Override
    protected HeldItemLayer2<T> createRenderState(T entity) {
        return new HeldItemLayer2<>(entity);
    }

    protected HeadPose createHeadPose() {
        return new HeadPose();
    }

    @Override
    protected void fillRenderCache(
            EntityRenderState state, RenderContext context,
            RenderInstanceData data) {
        super.fillRenderCache(state, context, data);

        // The cast works because createRenderCache returns createHeadPose's result; an override of
        // createHeadPose must still return a HeadPose.
        HeadPose headPose = (HeadPose) data;
        AvatarData renderData = getActiveRenderData();
        HumanoidRenderState humanoidState = (HumanoidRenderState) state;

        // Relies on active render data having been set before the cache is filled.
        assert renderData != null;

        PoseStack pose = new PoseStack();
        // Each slot gets matrices only when that slot holds something; an empty slot leaves its
        // field null.
        headPose.leftHand = !humanoidState.leftHandItemState.isEmpty()
                ? PoseTransforms.computeMatrices(pose, renderData.getLeftHandTransforms()) : null;
        headPose.rightHand = !humanoidState.rightHandItemState.isEmpty()
                ? PoseTransforms.computeMatrices(pose, renderData.getRightHandTransforms()) : null;
        headPose.head = !humanoidState.headItem.isEmpty()
                ? PoseTransforms.computeMatrix(pose, renderData.getHeadTransforms()) : null;
        Equippable eq = humanoidState.chestEquipment.get(DataComponents.EQUIPPABLE);
        // The chest matrix is computed only for items whose Equippable component names an asset,
        // that is, items drawn as an equipment model.
        headPose.chest = eq != null && eq.assetId().isPresent()
                ? PoseTransforms.computeMatrix(pose, renderData.getChestTransforms()) : null;

        // The overlay is only refreshed when the renderer for this state is a
        // LivingEntityRenderer; the white-overlay progress is read through the mixin accessor.
        if (Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(state)
                instanceof LivingEntityRenderer<?, ?> livingRenderer) {
            headPose.overlay = LivingEntityRenderer.getOverlayCoords(
                    humanoidState,
                    ((LivingRendererAccessor) livingRenderer).invokeGetWhiteOverlayProgress(humanoidState));
        }

        headPose.backpack = SophisticatedBackpacksCompat.hasBackpack((LivingEntity) super.entity)
                ? PoseTransforms.computeMatrix(pose, renderData.getBackpackTransforms()) : null;

        // The climb rotation comes from the block's horizontal FACING, turned around. A block
        // facing north gives south, data value 0, so 0 degrees; one facing east gives west, value
        // 1, so 90. Without a climbable position or a facing, the previous value stays.
        if (entity.onClimbable()) {
            Optional<BlockPos> climbablePos = entity.getLastClimbablePos();
            if (climbablePos.isPresent()) {
                Optional<Direction> facing = entity.level()
                        .getBlockState(climbablePos.get())
                        .getOptionalValue(HorizontalDirectionalBlock.FACING);
                if (!facing.isEmpty()) {
                    headPose.climbRotation = facing.get().getOpposite().get2DDataValue() * 90;
                }
            }
        }

        // A vehicle without MorphState ends the method early. Otherwise the model matrix inverts a
        // rotation built from the offset's z and x, with y set to zero.
        if (entity.getVehicle() != null) {
            MorphState vehicle = MorphState.fromEntity(entity.getVehicle()).orElse(null);
            if (vehicle == null) {
                return;
            }

            Vector3f rotation = vehicle.getOriginOffset();
            if (rotation != null) {
                data.modelMatrix = PreviewRenderer.captureTransform(p -> p
                        .mulPose(new Quaternionf()
                                .rotateZYX(rotation.z, 0, rotation.x).invert()));
            }
        }
    }

    public HeldItemLayer2<T> getHeldItemState() {
        return (HeldItemLayer2<T>) super.getRenderState();
    }

    public void setTextureName(String textureName) {
        this.textureName = textureName;
        updateTexture();
    }

    /**
     * The texture name is stored before the animation name is set, and updateTexture runs last so
     * it sees both.
     */
    public void setTextureNames(String name, String textureName) {
        markForceVisible();
        this.textureName = textureName;
        setAnimationName(name);
        updateTexture();
    }

    @Override
    public boolean isReady() {
        return !hidden && super.isReady();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isMarkedHidden() {
        return hidden;
    }

    @Override
    public boolean isHidden() {
        return isMarkedHidden();
    }

    /**
     * A newly applied bundle may hold a different texture map, so the texture is resolved again
     * and the update animation is rebuilt from the new evaluator groups.
     */
    @Override
    protected void applyPlayerUpdate(ModelResourceBundle data) {
        super.applyPlayerUpdate(data);
        this.updateTexture();

        List<MolangEvaluator> update = data.getLoader().getEvaluatorGroups().get("player_update");
        if (update != null) {
            this.playerUpdateAnimation = PlayerUpdateFactory.create(update, updateFlags);
        } else {
            this.playerUpdateAnimation = null;
        }
    }

    @Override
    protected void resetAnimation() {
        super.resetAnimation();
        this.playerUpdateAnimation = null;
    }

    @Override
    protected void setActiveRenderData(AvatarData data) {
        super.setActiveRenderData(data);

        if (data == null || data.getHeadTransforms().isEmpty()) {
            return;
        }
        PartTransform part = data.getHeadTransforms()
                .get(data.getHeadTransforms().size() - 1);
        headRotation.set(
                part.getPitch(), part.getYaw());
    }

    @Override
    protected void resetState() {
        super.resetState();
        headRotation.set(0);
        visible = false;
        needsInit = true;
    }

    @Override
    public void reset() {
        super.reset();

        this.textureName = null;
        this.textureIndex = 0;
        hidden = false;
    }

    @Override
    protected void applyAnimation(float partialTick, boolean forceUpdate) {
        super.applyAnimation(partialTick, forceUpdate);

        if (needsInit) {
            needsInit = false;
            List<MolangEvaluator> mirror = getAnimationLayers("player_init");
            if (mirror != null) {
                playAnimation(PlayerUpdateFactory.create(mirror), true, true, null);
            }
        }
        if (playerUpdateAnimation != null) {
            updateFlags.set(0, forceUpdate);
            this.playAnimation(playerUpdateAnimation, true, true, null);
        }
    }

    public HandComponents getModelState() {
        return getModelBundle().getResourceManager().getAnimationMap();
    }

    /**
     * Only acts while shouldRender is true. For a map holding a, b and c, the name "b" selects
     * index 1; an unknown name "z" rewrites textureName to "a" and selects index 0.
     */
    private void updateTexture() {
        if (shouldRender()) {
            ImmutableIndexedMap<String, AbstractTexture> data = getModelBundle().getResourceManager().getTextureMap();
            AbstractTexture texture = data.get(textureName);
            if (texture != null) {
                ((TextureState) super.getCurrentState()).setTexture(texture);
                textureIndex = data.valueList().indexOf(texture);
            } else {
                textureName = data.getKey(0);
                ((TextureState) super.getCurrentState()).setTexture(data.getValue(0));
                textureIndex = 0;
            }
        }
    }

    /**
     * Holds the texture handle this state draws with. The main state also acquires handles for
     * every texture in the texture map, every model part and every bone, and keeps them in
     * preloadedTextures.
     */
    protected class TextureState extends LoadedState {

        private final List<IdentifierProvider> preloadedTextures;
        public IdentifierProvider textureHandle;
        private final int index;

        public TextureState(
                ModelResourceBundle data,
                boolean filtered, boolean isMain, boolean blurMipmap, int index) {
            super(data, filtered);

            // Uses the outer layer's textureName at construction time and falls back to the
            // bundle's default texture when that name is not in the map.
            AbstractTexture texture = data.getResourceManager().getTextureMap().get(AvatarItemLayer.this.textureName);

            this.textureHandle = TextureCache.acquire(texture != null
                    ? texture : data.getResourceManager().getDefaultTexture(), blurMipmap, index);
            this.index = index;

            if (isMain) {
                preloadedTextures = new ArrayList<>();
                for (AbstractTexture mapTexture : data.getResourceManager().getTextureMap().values()) {
                    preloadedTextures.add(TextureCache.acquire(mapTexture, false));
                }
                for (ModelPartData part : data.getModelMap().values()) {
                    preloadedTextures.add(TextureCache.acquire(part.getTexture(), false));
                }
                for (ModelBoneData bone : data.getAnimationMap().values()) {
                    preloadedTextures.add(TextureCache.acquire(bone.getTexture(), false));
                }
            } else {
                preloadedTextures = null;
            }
        }

        private void setTexture(AbstractTexture texture) {
            // Keeps the index this state was built with, so a texture change stays in the same
            // slot.
            this.textureHandle = TextureCache.acquire(texture, true, index);
        }

        @Override
        public boolean isValid() {
            // Valid once the acquired handle exposes an identifier.
            return textureHandle.getIdentifier().isPresent();
        }
    }

    @Override
    public AnimationState getRenderState() {
        return getHeldItemState();
    }

    @Override
    public RenderMaterial createState() {
        return getModelBundle().getResourceManager().getResourceManager();
    }

    @Override
    public @Nullable BoneData findAnimation(String key) {
        return getModelBundle().getResourceManager().getLoader().get(key);
    }

    @Override
    public @Nullable IndexedEntryGroup getBoneTarget(String key) {
        return getModelBundle().getResourceManager().getBoneTargets().get(key);
    }

    /**
     * While rendering, this calls get on the handle's Optional identifier, so it expects a state
     * for which isValid holds.
     */
    @Override
    public @NotNull Identifier getTextureLocation() {
        // When not rendering, the current texture from ClientModelManager is used.
        return shouldRender()
                ? ((TextureState) super.getCurrentState()).textureHandle.getIdentifier().get()
                : ClientModelManager.getCurrentTexture();
    }

    /**
     * Reports 0 while not rendering, whatever index was stored.
     */
    @Override
    public int getLayerCount() {
        return shouldRender() ? textureIndex : 0;
    }

    public String getTextureKey() {
        // While not rendering, returns the first texture map key instead of the stored name.
        return shouldRender() ? textureName : getModelBundle().getResourceManager().getTextureMap().getKey(0);
    }

    @Override
    public float getOpacity() {
        // Opacity, scale and swimming all come from the bundle cache's body state.
        return getModelBundle().getCache().getBodyState().getOpacity();
    }

    @Override
    public float getScale() {
        return getModelBundle().getCache().getBodyState().getScale();
    }

    public boolean isSwimming() {
        return getModelBundle().getCache().getBodyState().isSwimming();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    protected RenderInstanceData createRenderCache() {
        return createHeadPose();
    }
}

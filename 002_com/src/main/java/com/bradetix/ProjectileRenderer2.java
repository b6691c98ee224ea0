/*
 * Supplies model, texture and transform data for rendering a projectile, using the bundle entry
 * keyed by the entity type's registry identifier. loadConfig stores that entry in config, and
 * createState wraps it in a RenderData that acquires its texture; rendering is allowed only while
 * config is set and that texture has an identifier. Fishing hooks get their own render cache type,
 * which skips the pitch rotation and carries the line origin offset.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.FishingHookRenderState;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class ProjectileRenderer2 extends ModelDataSource<Projectile> {
    /**
     * Set by loadConfig and cleared by resetAnimation; getMesh, findAnimation and getBoneTarget
     * read it directly, so they need a successful loadConfig first.
     */
    private ModelPartData config;
    /**
     * Decided once from the entity's runtime class and used to pick the render cache type.
     */
    private final boolean fishingHook;

    public ProjectileRenderer2(Projectile projectile) {
        super(projectile, true);
        this.fishingHook = projectile instanceof FishingHook;
    }

    @Override
    protected void initAnimations() {
        // With no config loaded, no animation initializer runs.
        if (this.config != null) {
            this.config.getInitializer().accept(this);
        }
    }

    @Override
    @Nullable
    protected LoadedState createState(ModelResourceBundle resourceBundle, boolean fallback) {
        ModelPartData thrownItemConfig;
        // A fallback request or a bundle with no entry for this entity type yields null, so no
        // state is created.
        if (!fallback && (thrownItemConfig = (ModelPartData) resourceBundle.getModelMap().get(this.entity.getType().builtInRegistryHolder().key().identifier())) != null) {
            return new RenderData(resourceBundle, fallback, thrownItemConfig);
        }
        return null;
    }

    @Override
    protected RenderInstanceData createRenderCache() {
        return this.fishingHook ? new FishingHookRenderInstanceData() : new PlaceholderAnimation();
    }

    @Override
    protected void fillRenderCache(EntityRenderState renderState, RenderContext renderContext, RenderInstanceData renderInstanceData) {
        super.fillRenderCache(renderState, renderContext, renderInstanceData);
        PoseStack poseStack = new PoseStack();
        // Yaw is interpolated with the partial tick and offset by -90 degrees about +Y, so a yaw
        // of 90 gives no Y rotation; pitch about +Z is added only for non-hook caches.
        poseStack.mulPose(Axis.YP.rotationDegrees(this.entity.getYRot(renderState.partialTick) - 90.0f));
        if (!(renderInstanceData instanceof FishingHookRenderInstanceData)) {
            poseStack.mulPose(Axis.ZP.rotationDegrees(this.entity.getXRot(renderState.partialTick)));
        }
        // The pose is copied into a new Matrix4f so the cache does not share the local PoseStack's
        // matrix.
        renderInstanceData.modelMatrix = new Matrix4f(poseStack.last().pose());
        if (renderInstanceData instanceof FishingHookRenderInstanceData) {
            FishingHookRenderInstanceData fishingHookRenderInstanceData = (FishingHookRenderInstanceData) renderInstanceData;
            // The render state is cast to FishingHookRenderState here, so this branch expects a
            // hook cache to come with the hook's own state type.
            fishingHookRenderInstanceData.lineOriginOffset = ((FishingHookRenderState) renderState).lineOriginOffset;
        }
    }

    @Override
    protected void loadConfig(ModelResourceBundle resourceBundle) {
        super.loadConfig(resourceBundle);
        this.config = (ModelPartData) resourceBundle.getModelMap().get(this.entity.getType().builtInRegistryHolder().key().identifier());
    }

    @Override
    public void resetAnimation() {
        super.resetAnimation();
        // Clearing config makes shouldRender false until loadConfig finds an entry again.
        this.config = null;
    }

    @Override
    protected MeshData getMesh() {
        return this.config.getMesh();
    }

    @Override
    @NotNull
    public Identifier getTextureLocation() {
        // Assumes the current state is a RenderData; without a texture identifier the
        // missing-texture location is returned.
        return ((RenderData) getCurrentState()).holder.getIdentifier().orElseGet(MissingTextureAtlasSprite::getLocation);
    }

    @Override
    public BoneData findAnimation(String name) {
        return this.config.getBones().get(name);
    }

    @Override
    @Nullable
    public IndexedEntryGroup getBoneTarget(String name) {
        return this.config.getTargets().get(name);
    }

    @Override
    public boolean shouldRender() {
        return super.shouldRender() && this.config != null && getCurrentState().isValid();
    }

    @Override
    public float getScale() {
        // Scale and opacity are fixed at 1 whatever the config holds.
        return 1.0f;
    }

    @Override
    public float getOpacity() {
        return 1.0f;
    }

    /**
     * Acquires the configured texture through TextureCache at construction; isValid reports
     * whether that texture has an identifier.
     */
    private static class RenderData extends LoadedState {
        private final IdentifierProvider holder;

        protected RenderData(ModelResourceBundle resourceBundle, boolean fallback, ModelPartData thrownItemConfig) {
            super(resourceBundle, fallback);
            this.holder = TextureCache.acquire(thrownItemConfig.getTexture(), true);
        }

        @Override
        public boolean isValid() {
            return this.holder.getIdentifier().isPresent();
        }
    }
}

// Stand-in for the game's entity renderer: the dispatcher it belongs to and the hooks subclasses override;
// drawing (shadow, name tag) does nothing here. It extends the mod's EntityRendererMixin, as that mixin makes of it
// (an EntityRenderHook).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> extends com.obretra.bradetix.mixin.client.EntityRendererMixin<T> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    protected float shadowRadius;
    /** SRG name (Forge 1.20): entityRenderDispatcher. */
    protected final EntityRenderDispatcher f_114476_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.getEntityRenderDispatcher();
        this.f_114476_ = entityRenderDispatcher;
    }

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (shouldShowName(entity)) {
            renderNameTag(entity, entity.getDisplayName(), poseStack, bufferSource, packedLight, partialTick);
        }
    }

    protected boolean shouldShowName(T entity) {
        return false;
    }

    protected void renderNameTag(T entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
    }

    /** The texture an entity is drawn with (the missing texture unless the renderer gives one; later renderers give it by render state). */
    public ResourceLocation getTextureLocation(T entity) {
        return net.minecraft.client.renderer.texture.MissingTextureAtlasSprite.getLocation();
    }

    // SRG name (Forge 1.19): render
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    // SRG names (Forge 1.20): shouldShowName, renderNameTag (without the partial tick)
    protected boolean m_6512_(T entity) {
        return shouldShowName(entity);
    }

    protected void m_7649_(T entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        renderNameTag(entity, displayName, poseStack, bufferSource, packedLight, 0.0F);
    }
}

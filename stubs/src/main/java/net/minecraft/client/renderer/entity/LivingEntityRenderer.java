// Stand-in for the game's living-entity renderer: its model, body rotation and name-tag rules; drawing does nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.math.Axis;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements com.bradetix.RenderSubmittable {
    protected M model;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    /** The overlay of a frame's entity: the white flash and red hurt tint (later versions: from its render state). */
    public static int getOverlayCoords(net.minecraft.client.renderer.entity.state.LivingEntityRenderState state, float whiteOverlayProgress) {
        return net.minecraft.client.renderer.texture.OverlayTexture.pack(net.minecraft.client.renderer.texture.OverlayTexture.u(whiteOverlayProgress),
                net.minecraft.client.renderer.texture.OverlayTexture.v(state.hasRedOverlay));
    }

    /** The base entity renderer's submit (its name tag and shadow; drawing does nothing), as the mod's mixin adds it. */
    @Override
    public void superSubmit(net.minecraft.client.renderer.entity.state.EntityRenderState state, PoseStack poseStack,
                            net.minecraft.client.renderer.SubmitNodeCollector collector, net.minecraft.client.renderer.state.level.CameraRenderState camera) {
    }

    /** The later form: a frame's render state for the renderer to fill. */
    public net.minecraft.client.renderer.entity.state.EntityRenderState createRenderState() {
        return new net.minecraft.client.renderer.entity.state.LivingEntityRenderState();
    }

    /** The later form: the texture a frame's entity is drawn with. */
    public net.minecraft.resources.Identifier getTextureLocation(net.minecraft.client.renderer.entity.state.LivingEntityRenderState state) {
        return net.minecraft.client.renderer.texture.MissingTextureAtlasSprite.getLocation();
    }

    protected boolean isBodyVisible(net.minecraft.client.renderer.entity.state.LivingEntityRenderState state) {
        return !state.isInvisible;
    }

    /** The later form: the body turned by the frame's body rotation. */
    protected void setupRotations(net.minecraft.client.renderer.entity.state.EntityRenderState state, PoseStack poseStack, float bodyRot, float scale) {
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - bodyRot));
    }

    public M getModel() {
        return model;
    }

    protected boolean isBodyVisible(T entity) {
        return !entity.isInvisible();
    }

    protected void setupRotations(T entity, PoseStack poseStack, float bob, float yBodyRot, float partialTick, float scale) {
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - yBodyRot));
    }

    /** The overlay of an entity: red while hurt, whitening as it flashes. */
    public static int getOverlayCoords(net.minecraft.world.entity.LivingEntity entity, float whiteOverlayProgress) {
        return net.minecraft.client.renderer.texture.OverlayTexture.pack(net.minecraft.client.renderer.texture.OverlayTexture.u(whiteOverlayProgress),
                net.minecraft.client.renderer.texture.OverlayTexture.v(entity.hurtTime > 0));
    }

    // SRG name (Forge 1.19): getOverlayCoords
    public static int m_115338_(net.minecraft.world.entity.LivingEntity entity, float whiteOverlayProgress) {
        return getOverlayCoords(entity, whiteOverlayProgress);
    }

    // SRG name (Forge 1.20): setupRotations (before the entity's scale was passed)
    protected void m_7523_(T entity, PoseStack poseStack, float bob, float yBodyRot, float partialTick) {
        setupRotations(entity, poseStack, bob, yBodyRot, partialTick, 1.0F);
    }
}

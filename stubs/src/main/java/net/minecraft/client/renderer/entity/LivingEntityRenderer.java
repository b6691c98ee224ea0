// Stand-in for the game's living-entity renderer: its model, body rotation and name-tag rules; drawing does nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.math.Axis;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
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
}

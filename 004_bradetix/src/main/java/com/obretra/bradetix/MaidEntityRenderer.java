/*
 * Renders EntityMaid instances through the geo model pipeline of the inherited renderer, and
 * handles its generic entry points by casting to EntityMaid. Render data comes from the maid's
 * stored geo entity, or a freshly built MaidGeoEntity when none is stored. Registered layer
 * renderers are drawn in registration order from renderLayers. Before the model is drawn, the pose
 * override adds offsets for sitting and riding.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.item.EntityBroom;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.GeoLayerRenderer;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntityRenderer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.NotNull;

public class MaidEntityRenderer extends AbstractSteveLivingRenderer implements IGeoEntityRenderer<EntityMaid> {

    /**
     * Filled only through addGeoLayerRenderer; the order of adding is the order of drawing.
     */
    protected final List<GeoLayerRenderer<EntityMaid, MaidEntityRenderer>> geoLayers = new ObjectArrayList<>();

    public MaidEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * A new MaidGeoEntity is built on each call while the maid stores none, and it is not saved
     * back here. A stored geo entity of another type fails the cast.
     */
    public MaidGeoEntity getRenderData(EntityMaid entityMaid) {
        return (MaidGeoEntity) entityMaid.getGeoEntity().orElseGet(() -> new MaidGeoEntity(entityMaid, true));
    }

    public IGeoEntity asGeoEntity(EntityMaid entityMaid) {
        return getRenderData(entityMaid);
    }

    @Override
    public void addGeoLayerRenderer(GeoLayerRenderer<?, ?> geoLayerRenderer) {
        // The cast is unchecked, so a layer with other type arguments is accepted here and fails
        // only when renderLayers passes it an EntityMaid.
        geoLayers.add((GeoLayerRenderer<EntityMaid, MaidEntityRenderer>) geoLayerRenderer);
    }

    /**
     * The maid's animatable is looked up under MaidAnimatableProvider.maidAnimatableType and
     * passed to the renderMaid overload for its type. If the maid has none, nothing is drawn.
     */
    public void renderMaid(EntityMaid entityMaid, float tickDelta, float tickDelta2, class_4587 poseStack, class_4597 multiBufferSource, int light) {
        entityMaid.getAnimatable(MaidAnimatableProvider.maidAnimatableType).ifPresent(
                e -> renderMaid(e, tickDelta, tickDelta2, poseStack, multiBufferSource, light)
        );
    }

    @NotNull
    public class_2960 getTextureLocation(EntityMaid entityMaid) {
        // Maids without a geo entity get the identifier from class_1047.method_4539() instead of
        // null, which keeps the @NotNull contract.
        return entityMaid.getGeoEntity().map(AbstractCustomModelLayer::getTexture).orElse(class_1047.method_4539());
    }

    /**
     * Each layer receives the animation state's start time and duration plus the three rotation
     * components, together with the same pose stack and buffers.
     */
    protected void renderLayers(MaidGeoEntity entity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, AnimationState<?> state, RotationState rotationState) {
        for (var layer : geoLayers) {
            layer.render(poseStack, bufferSource, packedLight, (EntityMaid) entity.getEntity(), state.getStartTime(), state.getDuration(), partialTick, rotationState.x, rotationState.y, rotationState.z);
        }
    }

    protected void applyPoseOffsets(EntityMaid entity, class_4587 poseStack, float lerpedRot, float lerpedHandRot, float entityYaw, float partialTick) {
        // This calls super's method_4058 directly because this class overrides that method to call
        // back here, so calling it without super would recurse.
        super.method_4058(entity, poseStack, lerpedRot, lerpedHandRot, entityYaw, partialTick);

        if (entity.isMaidInSittingPose()) {
            poseStack.method_22904(0, -0.5, 0);
        }

        // The checks add up. A sitting maid on a broom gets the (0, -0.5, 0) call twice, and a
        // sitting maid riding a class_1657 gets both that call and (-0.05, 0.19, 0.24).
        if (entity.method_5854() instanceof class_1657) {
            poseStack.method_22904(-0.05, 0.19, 0.24);
        }

        if (entity.method_5854() instanceof EntityBroom) {
            poseStack.method_22904(0, -0.5, 0);
        }
    }

    @Override
    protected void method_4058(class_1309 entity, class_4587 poseStack, float lerpedRot, float lerpedHandRot, float entityYaw, float partialTick) {
        applyPoseOffsets((EntityMaid) entity, poseStack, lerpedRot, lerpedHandRot, entityYaw, partialTick);
    }

    @Override
    protected void renderLayers(AbstractCustomModelLayer entity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, AnimationState state, RotationState rotationState) {
        renderLayers((MaidGeoEntity) entity, partialTick, poseStack, bufferSource, packedLight, state, rotationState);
    }

    @NotNull
    public class_2960 method_3931(class_1297 entity) {
        return getTextureLocation((EntityMaid) entity);
    }

    /**
     * This and the other class_1297 entry points trust the caller to pass only EntityMaid
     * instances.
     */
    public void geoRender(class_1297 entity, float tickDelta, float tickDelta2, class_4587 poseStack, class_4597 multiBufferSource, int light) {
        renderMaid((EntityMaid) entity, tickDelta, tickDelta2, poseStack, multiBufferSource, light);
    }

    public IGeoEntity getGeoEntity(class_1297 entity) {
        return asGeoEntity((EntityMaid) entity);
    }
}

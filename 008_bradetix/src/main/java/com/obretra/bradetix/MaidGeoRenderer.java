/*
 * Renders maids whose model data is YSM render data, using a Geo-style entity renderer. Per-maid
 * data is looked up on the maid by animatable type. renderMaid draws only when that data is
 * present, while getYsmData falls back to a freshly built MaidYsmRenderData. The base-class hooks
 * for transform setup, layer rendering and texture lookup are overridden to cast to maid types and
 * delegate to maid-specific methods. Layers added through addGeoLayerRenderer run in insertion
 * order each time renderLayers is called.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.GeoLayerRenderer;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntityRenderer;
import com.github.tartaricacid.touhoulittlemaid.init.InitEntities;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.NotNull;

public class MaidGeoRenderer extends AbstractSteveRenderer implements IGeoEntityRenderer<EntityMaid> {
    /**
     * Vehicle types for which setupMaidTransform lowers a non-sitting maid by half a block,
     * subject to the further emptiness check there.
     */
    private static final Set<class_1299> SEAT_ENTITY_TYPES = Set.of(class_1299.field_6096, class_1299.field_6121, InitEntities.BROOM);
    /**
     * Entries arrive through an unchecked cast in addGeoLayerRenderer, and each is later invoked
     * with an EntityMaid.
     */
    protected final List<GeoLayerRenderer<EntityMaid, MaidGeoRenderer>> layers = new ObjectArrayList<>();

    public MaidGeoRenderer(class_5617.class_5618 context) {
        super(context);
    }

    public MaidYsmRenderData getYsmData(EntityMaid entity) {
        // When no data of the animatable type is attached, a new MaidYsmRenderData is built from
        // the maid with the flag set to true.
        return entity.OoOo0OooO0OOO0Oo00000o00(MaidAnimatableProvider.animatableType).orElseGet(() -> new MaidYsmRenderData(entity, true));
    }

    public IGeoEntity toGeoEntity(EntityMaid entity) {
        return getYsmData(entity);
    }

    public void addGeoLayerRenderer(GeoLayerRenderer<?, ?> layerRenderer) {
        this.layers.add((GeoLayerRenderer<EntityMaid, MaidGeoRenderer>) layerRenderer);
    }

    /**
     * Arguments reach renderEntity in the order received, whatever their names say. A maid without
     * render data draws nothing.
     */
    public void renderMaid(EntityMaid maidEntity, float partialTicks, float poseStack, class_4587 buffer, class_4597 packedLight, int mc) {
        maidEntity.OoOo0OooO0OOO0Oo00000o00(MaidAnimatableProvider.animatableType).ifPresent(data -> {
            this.renderEntity(data, partialTicks, poseStack, buffer, packedLight, mc);
        });
    }

    @NotNull
    public class_2960 getMaidTexture(EntityMaid maidEntity) {
        // Maids without render data get the identifier returned by class_1047.method_4539 instead
        // of a YSM texture.
        return maidEntity.OoOo0OooO0OOO0Oo00000o00(MaidAnimatableProvider.animatableType)
                .map(MaidTextureHolder::getTexture)
                .orElse(class_1047.method_4539());
    }

    protected void renderLayers(MaidYsmRenderData maidTextureHolder, float partialTicks, class_4587 poseStack, class_4597 buffer, int mc, ModelPartEntry<?> modelPart, RenderParams renderParams) {
        for (GeoLayerRenderer<EntityMaid, MaidGeoRenderer> geoLayerRenderer : this.layers) {
            // Each layer receives the maid taken from the render data, the model part's pivot X
            // and Y, and the age, head yaw and head pitch held in renderParams.
            geoLayerRenderer.render(poseStack, buffer, mc, (EntityMaid) maidTextureHolder.getMaid(), modelPart.getPivotX(), modelPart.getPivotY(),
                    partialTicks, renderParams.ageInTicks, renderParams.netHeadYaw, renderParams.headPitch);
        }
    }

    protected void setupMaidTransform(EntityMaid entity, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // The base transform runs first, and the offsets below are then added to the already
        // transformed pose.
        super.method_4058(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        // The sitting pose takes priority: the maid drops 0.5 and the vehicle checks are skipped
        // entirely.
        if (entity.isMaidInSittingPose()) {
            poseStack.method_22904(0.0, -0.5, 0.0);
        } else {
            class_1297 vehicle = entity.method_5854();
            if (vehicle instanceof class_1657) { // 如果女仆骑在玩家身上
                // Riding a player shifts the model by small offsets on all three axes instead of
                // lowering it.
                poseStack.method_22904(-0.05, 0.19, 0.24);
            } else {
                // Requires a non-null vehicle whose type is in SEAT_ENTITY_TYPES and whose
                // OO0OOo0o0oOOOOoOO00O0o0O() result is empty. Any other vehicle leaves the pose
                // unchanged.
                if (vehicle != null && SEAT_ENTITY_TYPES.contains(vehicle.method_5864()) && vehicle.OO0OOo0o0oOOOOoOO00O0o0O().isEmpty()) {
                    // 女仆坐在指定载具上时下移
                    poseStack.method_22904(0.0, -0.5, 0.0);
                }
            }
        }
    }

    @Override
    protected void method_4058(class_1309 entityLivingBaseIn, class_4587 matrixStackIn, float ageInTicks, float rotationYaw, float partialTicks) {
        // setupMaidTransform calls super.method_4058 rather than this override, so the base
        // transform runs once and the call does not recurse.
        setupMaidTransform((EntityMaid) entityLivingBaseIn, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    protected void renderLayers(MaidTextureHolder holder, float partialTicks, class_4587 poseStack, class_4597 buffer, int color, ModelPartEntry<?> modelPart, RenderParams params) {
        // Bridges the base signature to the maid overload. The holder must be a MaidYsmRenderData
        // or the cast throws.
        renderLayers((MaidYsmRenderData) holder, partialTicks, poseStack, buffer, color, modelPart, params);
    }

    @NotNull
    public class_2960 method_3931(class_1297 entityIn) {
        return getMaidTexture((EntityMaid) entityIn);
    }

    public void geoRender(class_1297 entity, float f, float g, class_4587 matrixStack, class_4597 vertexConsumerProvider, int i) {
        // This entry point, like method_3931 and getGeoEntity, casts to EntityMaid, so it expects
        // only maid entities.
        renderMaid((EntityMaid) entity, f, g, matrixStack, vertexConsumerProvider, i);
    }

    public IGeoEntity getGeoEntity(class_1297 entity) {
        return toGeoEntity((EntityMaid) entity);
    }
}

package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_922;

/**
 * The game's living entity renderer with a player's model in place of the vanilla one: the model's
 * layers (held items, back, head) are drawn at its current pose. The model's own meshes are drawn
 * by the native core, absent here.
 */
public abstract class AbstractSteveLivingRenderer extends class_922<class_1309> {
    private final List<FabricModelLayer<AbstractPlayerAnimator>> layers = new ArrayList<>();

    protected AbstractSteveLivingRenderer(class_5617.class_5618 context) {
        super(context);
    }

    public void addLayer(FabricModelLayer<AbstractPlayerAnimator> layer) {
        layers.add(layer);
    }

    /**
     * Poses the model for this frame and draws its layers; nothing is drawn until a model is built.
     */
    protected void renderEntityWithTexture(AbstractPlayerAnimator model, class_2960 texture, float yaw, float partialTick,
                                           class_4587 poseStack, class_4597 buffer, int packedLight) {
        FabricAnimationState<?> state = model.buildRenderState(partialTick);
        if (state == null) {
            return;
        }
        EasingFunction angles = state.getEasing();
        poseStack.method_22903();
        for (FabricModelLayer<AbstractPlayerAnimator> layer : layers) {
            layer.render(poseStack, buffer, packedLight, model, 0.0f, 0.0f, partialTick, angles.ageInTicks, angles.yawDelta, angles.pitch);
        }
        poseStack.method_22909();
    }
}

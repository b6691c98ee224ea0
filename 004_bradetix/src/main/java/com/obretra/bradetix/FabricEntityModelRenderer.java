package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

/**
 * Draws an entity that is neither a player nor a projectile (a ridden one) with its model (the Fabric form of the
 * NeoForge version's EntityModelRenderer, whose name that version holds), and the entity render hook that hands
 * such entities to it.
 */
public class FabricEntityModelRenderer extends AbstractVehicleRenderer<class_1297, AnimationRunner> {
    public FabricEntityModelRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * Returns false once the entity's model has drawn it, and true when the game should draw it: the entity has no
     * model renderer, or it is not initialized with a loaded model.
     */
    public static boolean renderEntityModel(class_1297 entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight) {
        return entity.getTrackers().map(runner -> {
            if (runner.isInitialized() && runner.isModelLoaded()) {
                AnimationDispatcher.getEntityRenderer().render(runner, yaw, partialTick, poseStack, buffer, packedLight);
                return false;
            }
            return true;
        }).orElse(true);
    }
}

// Stand-in for Minecraft's living entity renderer (LivingEntityRenderer), in intermediary names (the Fabric parts):
// drawing does nothing.
package net.minecraft;

public abstract class class_922<T extends class_1309> extends class_897<T> {
    protected class_922(class_5617.class_5618 context) {
        super(context);
    }

    /** Turns the pose to the entity's body rotation. */
    protected void method_4058(class_1309 entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
    }

    public boolean method_3921(class_1309 entity) {
        return true;
    }
}

// Stand-in for Minecraft's elytra model (ElytraEntityModel), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_563<T extends class_1309> {
    public class_563(class_630 root) {
    }

    /** Poses the wings for the entity (drawn by nothing here). */
    public void method_17079(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
    }
}

// Stand-in for Minecraft's held item renderer (HeldItemRenderer), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_759 {
    /** Draws an item held by the entity (drawing does nothing here). */
    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertices, int light) {
    }
}

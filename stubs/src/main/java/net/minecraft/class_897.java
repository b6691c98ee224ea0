// Stand-in for Minecraft's entity renderer (EntityRenderer), in intermediary names (the Fabric parts): drawing does nothing here.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.method_32166();
    }

    /** Draws the entity's name tag (drawing does nothing here). */
    protected void method_3926(class_1297 entity, class_2561 text, class_4587 matrices, class_4597 vertices, int light, float tickDelta) {
    }

    /** Whether the entity's name tag shows. */
    public boolean method_3921(class_1297 entity) {
        return true;
    }

    public void method_3936(class_1297 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertices, int light) {
    }
}

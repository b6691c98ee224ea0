// Stand-in for Minecraft's matrix stack (MatrixStack), in intermediary names (the Fabric parts): pushes and pops;
// the transforms themselves draw nothing here.
package net.minecraft;

public class class_4587 {
    private int depth;
    private final class_4665 entry = new class_4665();

    /** The top entry: its position matrix (the transforms themselves are not applied here). */
    public class_4665 method_23760() {
        return entry;
    }

    /** An entry of the stack (MatrixStack.Entry). */
    public static class class_4665 {
        private final org.joml.Matrix4f positionMatrix = new org.joml.Matrix4f();

        public org.joml.Matrix4f method_23761() {
            return positionMatrix;
        }
    }

    public void method_22903() {
        depth++;
    }

    public void method_22909() {
        if (depth == 0) throw new IllegalStateException("Pop on an empty matrix stack");
        depth--;
    }

    public void method_46416(float x, float y, float z) {
    }

    public void method_22904(double x, double y, double z) {
    }

    public void method_22905(float x, float y, float z) {
    }

    public void method_22907(org.joml.Quaternionf rotation) {
    }
}

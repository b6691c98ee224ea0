// Stand-in for Minecraft's camera (Camera), in intermediary names (the Fabric parts): it stands at the origin looking
// along +z, so a point of its projection plane is that point itself.
package net.minecraft;

public class class_4184 {
    public Projection method_36425() {
        return new Projection();
    }

    /** The camera's projection plane (Camera.Projection). */
    public static class Projection {
        /** The point at (x, y) on the projection plane. */
        public class_243 method_36427(float x, float y) {
            return new class_243(x, y, 1.0);
        }
    }
}

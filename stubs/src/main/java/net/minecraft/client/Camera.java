// Stand-in for Minecraft's Camera: the view's pitch (x rotation) and yaw (y rotation) in degrees.
package net.minecraft.client;

public class Camera {
    private float xRot;
    private float yRot;

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    /** The later names of the view's pitch and yaw. */
    public float xRot() {
        return xRot;
    }

    public float yRot() {
        return yRot;
    }

    protected void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }
}

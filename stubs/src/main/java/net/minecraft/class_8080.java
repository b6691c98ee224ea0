// Stand-in for Minecraft's limb animator (LimbAnimator), in intermediary names (the Fabric parts): speed and position
// of the walk cycle, standing still here.
package net.minecraft;

public class class_8080 {
    private float speed;
    private float pos;

    public float method_48570(float tickDelta) {
        return speed;
    }

    public float method_48572(float tickDelta) {
        return pos;
    }
}

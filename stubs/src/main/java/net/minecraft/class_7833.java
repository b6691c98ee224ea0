// Stand-in for Minecraft's rotation axis (RotationAxis), in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_7833 {
    class_7833 field_40714 = degrees -> new org.joml.Quaternionf().rotationX((float) Math.toRadians(degrees));
    class_7833 field_40716 = degrees -> new org.joml.Quaternionf().rotationY((float) Math.toRadians(degrees));
    class_7833 field_40718 = degrees -> new org.joml.Quaternionf().rotationZ((float) Math.toRadians(degrees));

    /** The rotation about this axis by the given degrees. */
    org.joml.Quaternionf rotationDegrees(float degrees);
}

// Stand-in for Minecraft's entity pose (EntityPose), in intermediary names (the Fabric parts).
package net.minecraft;

public enum class_4050 {
    field_18076,
    field_18078,
    field_18081
}

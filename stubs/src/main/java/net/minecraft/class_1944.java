// Stand-in for Minecraft's light type (LightType), in intermediary names (the Fabric parts): sky and block light.
package net.minecraft;

public enum class_1944 {
    field_9284,
    field_9282
}

// Stand-in for Minecraft's model transformation mode (ModelTransformationMode), in intermediary names (the Fabric
// parts): how an item is held or worn.
package net.minecraft;

public enum class_811 {
    field_4316,
    field_4320,
    field_4323
}

// Stand-in for Minecraft's rotation axis (RotationAxis), in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_7833 {
}

// Stand-in for Minecraft's 3D vector (Vec3d), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_243 {
}

// Stand-in for Minecraft's entity renderer (EntityRenderer), in intermediary names (the Fabric parts): drawing does nothing here.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
}

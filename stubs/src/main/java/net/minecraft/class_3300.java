// Stand-in for Minecraft's resource manager (ResourceManager), in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_3300 {
}

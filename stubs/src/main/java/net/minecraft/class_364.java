// Stand-in for Minecraft's GUI element (Element), in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_364 {
}

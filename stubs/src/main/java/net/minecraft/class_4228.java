// Stand-in for Minecraft's resource input stream (ResourceTexture's stream holder), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_4228 {
}

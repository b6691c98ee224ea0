// Stand-in for Minecraft's mouse handler (Mouse), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_312 {
}

// Stand-in for Minecraft's keyboard handler (Keyboard), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_309 {
}

// Stand-in for Minecraft's scoreboard (Scoreboard), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_269 {
}

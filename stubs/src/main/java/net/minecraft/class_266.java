// Stand-in for Minecraft's scoreboard objective (ScoreboardObjective), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_266 {
}

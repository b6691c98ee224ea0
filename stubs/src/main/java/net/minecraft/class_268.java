// Stand-in for Minecraft's team (Team), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_268 extends class_270 {
}

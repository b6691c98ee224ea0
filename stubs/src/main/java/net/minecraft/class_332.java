// Stand-in for Minecraft's draw context (DrawContext), in intermediary names (the Fabric parts): what a screen draws
// with; drawing does nothing here.
package net.minecraft;

public class class_332 {
}

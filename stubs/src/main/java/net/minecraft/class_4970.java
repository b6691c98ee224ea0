// Stand-in for Minecraft's block base (AbstractBlock), in intermediary names (the Fabric parts).
package net.minecraft;

public abstract class class_4970 {
}

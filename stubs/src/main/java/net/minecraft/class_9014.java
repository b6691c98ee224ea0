// Stand-in for Minecraft's readable score (ReadableScoreboardScore), in intermediary names (the Fabric parts).
package net.minecraft;

@FunctionalInterface
public interface class_9014 {
    int method_55409();
}

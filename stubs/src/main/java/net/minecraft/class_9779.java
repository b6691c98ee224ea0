// Stand-in for Minecraft's render tick counter (RenderTickCounter), in intermediary names (the Fabric parts).
package net.minecraft;

@FunctionalInterface
public interface class_9779 {
    /** The partial tick (the launcher draws whole ticks: 1). */
    float method_60637(boolean ignoreFreeze);
}

// Stand-in for Minecraft's narration message builder (NarrationMessageBuilder), in intermediary names (the Fabric
// parts): nothing is narrated.
package net.minecraft;

public interface class_6382 {
}

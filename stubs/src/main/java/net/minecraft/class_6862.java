// Stand-in for Minecraft's tag key (TagKey), in intermediary names (the Fabric parts).
package net.minecraft;

public record class_6862<T> () {
}

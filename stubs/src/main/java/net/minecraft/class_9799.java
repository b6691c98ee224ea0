// Stand-in for Minecraft's buffer allocator (BufferAllocator), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_9799 {
}

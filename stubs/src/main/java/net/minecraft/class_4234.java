// Stand-in for Minecraft's audio stream (AudioStream), in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_4234 extends java.io.Closeable {
}

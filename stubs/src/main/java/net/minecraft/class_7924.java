// Stand-in for Minecraft's registry keys (RegistryKeys), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_7924 {
}

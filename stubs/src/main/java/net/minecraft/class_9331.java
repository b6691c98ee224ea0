// Stand-in for Minecraft's data component type (ComponentType), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_9331<T> {
}

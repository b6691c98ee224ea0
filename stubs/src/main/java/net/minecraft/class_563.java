// Stand-in for Minecraft's elytra model (ElytraEntityModel), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_563<T extends class_1309> {
}

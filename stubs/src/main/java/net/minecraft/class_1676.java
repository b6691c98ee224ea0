// Stand-in for Minecraft's projectile (ProjectileEntity), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1676 extends class_1297 {
}

// Stand-in for Minecraft's abstract team (AbstractTeam), in intermediary names (the Fabric parts).
package net.minecraft;

public abstract class class_270 {
}

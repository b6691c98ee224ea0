// Stand-in for Minecraft's player abilities (PlayerAbilities), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1656 {
    public boolean field_7479;
}

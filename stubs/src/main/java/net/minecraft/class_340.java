// Stand-in for Minecraft's debug HUD (DebugHud), in intermediary names (the Fabric parts): the F3 screen, off here.
package net.minecraft;

public class class_340 {
    public boolean method_53536() {
        return false;
    }
}

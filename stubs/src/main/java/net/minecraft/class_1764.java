// Stand-in for Minecraft's crossbow item (CrossbowItem), in intermediary names (the Fabric parts): whether a
// stack is charged (nothing loads crossbows here).
package net.minecraft;

public class class_1764 extends class_1792 {
    public static boolean method_7781(class_1799 stack) {
        return false;
    }
}

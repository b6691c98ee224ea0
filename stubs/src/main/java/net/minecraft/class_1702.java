// Stand-in for Minecraft's hunger manager (HungerManager), in intermediary names (the Fabric parts): a full food bar.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;

    public int method_7586() {
        return foodLevel;
    }
}

// Stand-in for Minecraft's scoreboard objective (ScoreboardObjective), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_266 {
    private final class_2561 displayName = class_2561.method_43473();

    public class_2561 method_1114() {
        return displayName;
    }
}

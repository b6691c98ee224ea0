// Stand-in for Minecraft's status effects (StatusEffects), in intermediary names (the Fabric parts): haste and mining
// fatigue.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5917 = class_6880.of(new class_1291());
    public static final class_6880<class_1291> field_5901 = class_6880.of(new class_1291());
}

// Stand-in for Minecraft's item list (Items), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792();

    public static final class_1792 field_8399 = new class_1764();

    public static final class_1792 field_8833 = new class_1792();

    public static final class_1792 field_8378 = new class_1787();
}

// Stand-in for Minecraft's common screen texts (ScreenTexts), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_5244 {
    public static final class_2561 field_39003 = class_2561.method_43470("");
}

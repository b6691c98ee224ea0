// Stand-in for Minecraft's common screen texts (ScreenTexts), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_5244 {
    public static final class_2561 field_39003 = class_2561.method_43470("");
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
    public static final class_2561 field_24339 = class_2561.method_43471("gui.back");
}

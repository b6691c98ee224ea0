// Stand-in for Minecraft's item (Item), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1792 {
    /** How the item is used (held down): most items are not. */
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }
}

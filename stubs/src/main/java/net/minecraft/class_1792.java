// Stand-in for Minecraft's item (Item), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1792 {
    /** How the item is used (held down): most items are not. */
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    private final java.util.Set<class_6862<class_1792>> tags = new java.util.HashSet<>();

    /** The tags this item is in (data packs fill them in the game; here whoever makes the item). */
    public java.util.Set<class_6862<class_1792>> tags() {
        return tags;
    }
}

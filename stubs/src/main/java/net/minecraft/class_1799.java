// Stand-in for Minecraft's item stack (ItemStack), in intermediary names (the Fabric parts): an item and a count.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    /** Whether the stack's item is in the tag: no item tags are loaded here. */
    public boolean method_31573(class_6862<class_1792> tag) {
        return false;
    }

    public boolean method_7958() {
        return false;
    }

    public boolean method_7986() {
        return false;
    }

    public class_1839 method_7976() {
        return item.method_7853(this);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.item == b.item && a.count == b.count;
    }

    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.item == b.item;
    }
}

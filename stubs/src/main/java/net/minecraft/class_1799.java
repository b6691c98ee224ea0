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

    /** Whether the stack's item is in the tag. */
    public boolean method_31573(class_6862<class_1792> tag) {
        return item.tags().contains(tag);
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

    private final java.util.Map<class_9331<?>, Object> components = new java.util.HashMap<>();
    private final java.util.Map<class_1887, Integer> enchantments = new java.util.HashMap<>();

    /** Its name: the translation of item.namespace.path. */
    public class_2561 method_7964() {
        class_2960 id = class_7923.field_41178.method_10221(item);
        return class_2561.method_43471(id == null ? "item.minecraft.air" : "item." + id.method_12836() + "." + id.method_12832());
    }

    public java.util.stream.Stream<class_6862<class_1792>> method_40133() {
        return item.tags().stream();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    /** Its enchantments and their levels (the game keeps them in a data component). */
    public java.util.Map<class_1887, Integer> enchantments() {
        return enchantments;
    }

    /** The durability of the stack's item: the stand-in's items have none. */
    public int method_7936() {
        return 0;
    }
}

// Stand-in for Minecraft's registry (Registry), in intermediary names (the Fabric parts): values by identifier, and
// the registry's key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> values = new LinkedHashMap<>();
    private final class_5321<? extends class_2378<T>> key;

    public class_2378() {
        this(null);
    }

    /** A registry with its own key (the built-in registries that tags name). */
    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        return value;
    }

    /** The identifier a value is registered under, or null. */
    public class_2960 method_10221(T value) {
        for (Map.Entry<class_2960, T> entry : values.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public T method_10223(class_2960 id) {
        return values.get(id);
    }

    /** The default id: the first one registered (air for blocks and items). */
    public class_2960 method_10137() {
        return values.isEmpty() ? null : values.keySet().iterator().next();
    }

    /** The entry registered under the id, with its key. */
    @SuppressWarnings("unchecked")
    public java.util.Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
        T value = values.get(id);
        return java.util.Optional.ofNullable(value == null ? null : new class_6880.class_6883<>(value, new class_5321<>(key == null ? null : key.method_29177(), id)));
    }
}

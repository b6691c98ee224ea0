// Stand-in for Minecraft's registry manager (DynamicRegistryManager), in intermediary names (the Fabric parts): the
// built-in registries and the enchantments, by their keys.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public class_5455() {
        for (class_2378<?> registry : new class_2378<?>[] {class_7923.field_41178, class_7923.field_41177, class_7923.field_41175}) {
            registries.put(registry.method_30517(), registry);
        }
        registries.put(class_7924.field_41265, new class_2378<>(class_7924.field_41265));
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<class_2378<T>> method_33310(class_5321<? extends class_2378<? extends T>> key) {
        return Optional.ofNullable((class_2378<T>) registries.get(key));
    }
}

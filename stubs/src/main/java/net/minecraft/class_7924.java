// Stand-in for Minecraft's registry keys (RegistryKeys), in intermediary names (the Fabric parts).
package net.minecraft;

/**
 * Holds five registry keys, while Minecraft's RegistryKeys holds one for every built-in registry.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = new class_5321<>(class_2960.method_60656("root"), class_2960.method_60656("entity_type"));

    public static final class_5321<class_2378<class_1792>> field_41197 = new class_5321<>(class_2960.method_60656("root"), class_2960.method_60656("item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = new class_5321<>(class_2960.method_60656("root"), class_2960.method_60656("block"));

    public static final class_5321<class_2378<class_1887>> field_41265 = new class_5321<>(class_2960.method_60656("root"), class_2960.method_60656("enchantment"));

    public static final class_5321<class_2378<class_1959>> field_41236 = new class_5321<>(class_2960.method_60656("root"), class_2960.method_60656("worldgen/biome"));
}

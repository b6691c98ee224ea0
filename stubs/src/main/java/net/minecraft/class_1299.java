// Stand-in for Minecraft's entity type (EntityType), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player");
    private final String name;

    public class_1299(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }

    /** The type's entry in the entity type registry. */
    public class_6880.class_6883<class_1299<?>> method_40124() {
        return new class_6880.class_6883<>(this, new class_5321<>(class_2960.method_60656("entity_type"), class_7923.field_41177.method_10221(this)));
    }

    /** Whether the type is in the tag: no data pack loads entity type tags here, so none holds it. */
    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return false;
    }
}

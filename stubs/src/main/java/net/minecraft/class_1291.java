// Stand-in for Minecraft's status effect (StatusEffect), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1291 {

    /** Its name: the translation of effect.namespace.path. */
    public class_2561 method_5560() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return class_2561.method_43471(id == null ? "effect.unknown" : "effect." + id.method_12836() + "." + id.method_12832());
    }
}

// Stand-in for Minecraft's built-in registries (Registries), in intermediary names (the Fabric parts): items (the
// few the game's stand-ins have), sound events, entity types, status effects and blocks.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);

    static {
        class_2378.method_10230(field_41178, class_2960.method_60656("air"), class_1802.field_8162);
        class_2378.method_10230(field_41177, class_2960.method_60656("player"), class_1299.field_6097);
        class_2378.method_10230(field_41175, class_2960.method_60656("air"), class_2248.AIR);
    }

    public static final class_2378<class_1291> field_41174 = new class_2378<>();

    static {
        class_2378.method_10230(field_41174, class_2960.method_60656("haste"), class_1294.field_5917.comp_349());
        class_2378.method_10230(field_41174, class_2960.method_60656("mining_fatigue"), class_1294.field_5901.comp_349());
    }
}

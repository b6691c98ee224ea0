// Stand-in for Minecraft's equipment slot (EquipmentSlot), in intermediary names (the Fabric parts): the two hands
// and the four armor slots, each with its kind and name.
package net.minecraft;

public enum class_1304 {
    field_6173(class_1305.field_6177, "mainhand"),
    field_6171(class_1305.field_6177, "offhand"),
    field_6166(class_1305.field_6178, "feet"),
    field_6172(class_1305.field_6178, "legs"),
    field_6174(class_1305.field_6178, "chest"),
    field_6169(class_1305.field_6178, "head");

    private final class_1305 type;
    private final String name;

    class_1304(class_1305 type, String name) {
        this.type = type;
        this.name = name;
    }

    public class_1305 method_5925() {
        return type;
    }

    public String method_5923() {
        return name;
    }

    /** The kind of slot (EquipmentSlot.Type): a hand or an armor slot. */
    public enum class_1305 {
        field_6177,
        field_6178
    }
}

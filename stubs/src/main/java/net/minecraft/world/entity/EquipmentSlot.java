// Stand-in for Minecraft's equipment slots: hands, the four armor slots and the body, with their names.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND("mainhand", false),
    OFFHAND("offhand", false),
    FEET("feet", true),
    LEGS("legs", true),
    CHEST("chest", true),
    HEAD("head", true),
    BODY("body", false);

    private final String name;
    private final boolean armor;

    EquipmentSlot(String name, boolean armor) {
        this.name = name;
        this.armor = armor;
    }

    public boolean isArmor() {
        return armor;
    }

    public String getName() {
        return name;
    }
}

// Stand-in for Minecraft's EquipmentSlot: hands and the four armor slots, with their names.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND("mainhand", false),
    OFFHAND("offhand", false),
    FEET("feet", true),
    LEGS("legs", true),
    CHEST("chest", true),
    HEAD("head", true);

    private final String name;
    private final boolean armor;

    EquipmentSlot(String name, boolean armor) {
        this.name = name;
        this.armor = armor;
    }

    public String getName() {
        return name;
    }

    public boolean isArmor() {
        return armor;
    }
}

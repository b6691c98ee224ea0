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

    /** SRG name (Forge): getName. */
    public String m_20751_() {
        return getName();
    }

    /** The kind of slot: a hand, a humanoid's armor, or an animal's body. */
    public Type getType() {
        return armor ? Type.HUMANOID_ARMOR : this == BODY ? Type.ANIMAL_ARMOR : Type.HAND;
    }

    /** The slot's index among those of its kind (feet 0 to head 3; main hand 0, off hand 1). */
    public int getIndex() {
        return armor ? ordinal() - FEET.ordinal() : this == OFFHAND ? 1 : 0;
    }

    public enum Type {
        HAND,
        HUMANOID_ARMOR,
        ANIMAL_ARMOR
    }
}

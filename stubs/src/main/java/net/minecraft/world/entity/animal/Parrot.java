// Stand-in for the game's parrot: its colour variants.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Parrot colour variants; extends LivingEntity directly, so unlike Minecraft's tamable parrot, it
 * is never a TamableAnimal here.
 */
public class Parrot extends LivingEntity {
    public Parrot(Level level) {
        super(level);
    }

    public enum Variant {
        RED_BLUE(0, "red_blue"),
        BLUE(1, "blue"),
        GREEN(2, "green"),
        YELLOW_BLUE(3, "yellow_blue"),
        GRAY(4, "gray");

        private final int id;
        private final String name;

        Variant(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getSerializedName() {
            return name;
        }

        public static Variant byId(int id) {
            for (Variant variant : values()) {
                if (variant.id == id) {
                    return variant;
                }
            }
            return RED_BLUE;
        }

        // SRG name (Forge 1.20): byId
        public static Variant m_262398_(int id) {
            return byId(id);
        }
    }
}

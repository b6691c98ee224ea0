// Stand-in for the Cosmetic Armor mod: the armor shown over a player's real armor (none here: empty).
package io.github.apace100.cosmetic_armor;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class CosmeticArmor {
    public static class_1799 getCosmeticArmor(class_1657 player, class_1304 slot) {
        return class_1799.field_8037;
    }
}

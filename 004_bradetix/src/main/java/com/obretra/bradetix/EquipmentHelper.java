/*
 * Picks which item stack to treat as worn or held by a living entity. It checks the optional
 * cosmetic-armor and trinket integrations before the entity's own equipment, and each integration
 * is consulted only when its isLoaded check passes.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class EquipmentHelper {
    public static class_1799 getEquippedShield(class_1309 target, class_1304 slot) {
        // Armor slots prefer a non-empty cosmetic armor piece when the compat mod is loaded
        if (slot.method_5925() == class_1304.class_1305.field_6178 && target instanceof class_1657 ownerPlayer && CosmeticArmorCompat.isLoaded()) {
            class_1799 equippedStack = CosmeticArmorCompat.getCosmeticArmor(ownerPlayer, slot);
            // An empty cosmetic stack falls through to the real equipment instead of hiding it.
            if (!equippedStack.method_7960()) {
                return equippedStack;
            }
        }
        return target.method_6118(slot);
    }

    /**
     * Sources are tried in a fixed order: the cosmetic slot, then the trinket, then the entity's
     * own slot. The first whose item is field_8833 is returned; otherwise the shared field_8037
     * stack is returned.
     */
    public static class_1799 getShieldItem(class_1309 target) {
        class_1799 itemStack;
        if ((target instanceof class_1657) && CosmeticArmorCompat.isLoaded() && (itemStack = CosmeticArmorCompat.getCosmeticArmor((class_1657) target, class_1304.field_6174)).method_7909() == class_1802.field_8833) {
            return itemStack;
        }
        if (TrinketItemLookup.isLoaded() && (itemStack = TrinketItemLookup.getTrinket(target)).method_7909() == class_1802.field_8833) {
            return itemStack;
        }
        class_1799 itemStack2 = target.method_6118(class_1304.field_6174);
        if (itemStack2.method_7909() == class_1802.field_8833) {
            return itemStack2;
        }
        return class_1799.field_8037;
    }
}

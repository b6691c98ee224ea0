package com.bradetix;

import java.util.Optional;

import lain.mods.cos.api.CosArmorAPI;
import lain.mods.cos.api.inventory.CAStacksBase;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

/**
 * Cosmetic Armor Reworked integration.
 */
public class CosmeticArmorCompat {

    private static final String COSMETIC_ARMOR_MOD_ID = "cosmeticarmorreworked";
    private static boolean cosmeticArmorLoaded = false;

    /**
     * Cache Cosmetic Armor presence
     */
    public static void detectCosmeticArmor() {
        // Until this runs, isCosmeticArmorLoaded reports false.
        cosmeticArmorLoaded = ModList.get().isLoaded(COSMETIC_ARMOR_MOD_ID);
    }

    /**
     * Check if Cosmetic Armor Reworked is loaded
     */
    public static boolean isCosmeticArmorLoaded() {
        return cosmeticArmorLoaded;
    }

    /**
     * Get the cosmetic armor stack shown for a slot, read client-side.
     *
     * <p>Skin armor slots return an empty stack; slots without a cosmetic item return an empty Optional.
     *
     * @param player       The player whose cosmetic slots are read
     * @param slot         The equipment slot
     * @return Optional of the visible item stack
     */
    public static Optional<ItemStack> getVisibleArmor(Player player, EquipmentSlot slot) {
        // Only humanoid armour slots have a cosmetic counterpart; every other slot gets an empty
        // Optional.
        if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
            return Optional.empty();
        }

        // Reads the client-side copy, keyed by the player's UUID. Check isCosmeticArmorLoaded
        // first, because CosArmorAPI comes from that mod.
        CAStacksBase caStacks = CosArmorAPI.getCAStacksClient(player.getUUID());
        int armorIdx = slot.getIndex();

        // A present empty stack means the slot is hidden. This differs from an empty Optional,
        // which means there is no cosmetic override.
        if (caStacks.isSkinArmor(armorIdx)) {
            return Optional.of(ItemStack.EMPTY);
        }

        ItemStack cosmeticStack = caStacks.getStackInSlot(armorIdx);
        return cosmeticStack.isEmpty()
                ? Optional.empty()
                : Optional.of(cosmeticStack);
    }
}

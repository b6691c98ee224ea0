/*
 * Decides whether an entity counts as wearing a backpack, and adds backpack rendering and
 * animation variables only while the integration is active. init must run first: it sets the
 * shared loaded flag, which registerSlots, registerPredicates and hasBackpack all read.
 * hasBackpack tries a Curios back slot, then a player's rendered backpack, then the chest slot for
 * non-players.
 */
package com.bradetix;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.LoadingModList;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider;

public class SophisticatedBackpacksCompat {
    private static final String MOD_ID = "sophisticatedbackpacks";
    private static boolean loaded;

    public static void init() {
        // Both the client option and the mod's presence in the loading list are required; with the
        // option off, the flag stays false even when the mod is installed.
        loaded = ClientConfig.enableSophisticatedBackpacks.getAsBoolean() && LoadingModList.get().getModFileById(MOD_ID) != null;
    }

    public static void registerSlots(AvatarRenderer renderContext) {
        if (loaded) renderContext.addLayer(new BackpackRenderLayer());
    }

	public static boolean isLoaded() {
		return loaded;
    }

    public static void registerPredicates(AnimationVariables variables) {
        // When active, BackpackQueries defines the variables; otherwise a stub always reports
        // false.
        if (isLoaded()) {
            BackpackQueries.register(variables);
        } else {
            // Always register predicates even when mod is not loaded
            registerFallbackPredicate(variables);
        }
    }

    private static void registerFallbackPredicate(AnimationVariables variables) {
        // Register a no-op predicate that always returns false
        variables.define("has_sophisticated_backpack", (entity) -> false);
    }

    public static boolean isBackpack(ItemStack stack) {
        return stack.getItem() instanceof BackpackItem;
    }

    public static boolean hasBackpack(LivingEntity entity) {
        // While inactive, every entity reports false, even one with a Curios back item.
        if (!loaded) return false;
        // Check Curios first if available
        if (CuriosCompat.isLoaded()) {
            if (CuriosBackHelper.hasBackCurio(entity)) {
                return true;
            }
        }
        // Then check player's inventory for backpacks (player-only)
        if (entity instanceof Player player) {
            // For a player, a missing rendered backpack or an empty backpack stack gives false,
            // and the chest slot is never checked.
            return PlayerInventoryProvider.get().getBackpackFromRendered(player, true)
                    .map(backpackInfo -> !backpackInfo.getBackpack().isEmpty())
                    .orElse(false);
        }
        // Fallback: check chest slot for non-players
        return isBackpack(entity.getItemBySlot(EquipmentSlot.CHEST));
    }
}

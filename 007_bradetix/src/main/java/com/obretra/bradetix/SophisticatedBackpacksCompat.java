/*
 * Links to the Sophisticated Backpacks mod when it is present, keeping a static flag of whether it
 * was found. Either checkLoaded or registerCompat sets the flag, and addHandler reads it, so one
 * of them must run first or the default handler is registered. getBackpack looks for a backpack on
 * an entity, first through CuriosBackpackUtil when ModCompat reports loaded, then through the
 * player's rendered backpack.
 */
package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.LoadingModList;
import net.p3pp3rf1y.sophisticatedbackpacks.util.PlayerInventoryProvider;

import org.jetbrains.annotations.Nullable;

public class SophisticatedBackpacksCompat {

    private static final String MOD_ID = "sophisticatedbackpacks";

    private static boolean loaded;

    public static void checkLoaded() {
        SophisticatedBackpacksCompat.loaded = LoadingModList.get().getModFileById(MOD_ID) != null;
    }

    public static void registerCompat(PlayerModelRenderer playerModelRenderer) {
        loaded = LoadingModList.get().getModFileById(MOD_ID) != null;
        if (loaded) {
            playerModelRenderer.addLayer(new BackpackHandler());
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void addHandler(AnimationRegistry registry) {
        if (isLoaded()) {
            BackpackApi.register(registry);
        } else {
            addDefaultHandler(registry);
        }
    }

    private static void addDefaultHandler(AnimationRegistry registry) {
        // With the mod absent, the variable still exists and always evaluates to false.
        registry.register("has_sophisticated_backpack", (ctx) -> false);
    }

    @Nullable
    public static ItemStack getBackpack(LivingEntity livingEntity) {
        if (ModCompat.isLoaded()) {
            ItemStack stack = CuriosBackpackUtil.getBackpack(livingEntity);
            if (stack != null) {
                return stack;
            }
        }
        if (livingEntity instanceof Player player) {
            return PlayerInventoryProvider.get().getBackpackFromRendered(player)
                    .map(extraDataHandler -> {
                        ItemStack backpack = extraDataHandler.getBackpack();
                        // An empty stack becomes null, so callers see either null or a real
                        // backpack.
                        return backpack.isEmpty() ? null : backpack;
                    })
                    .orElse(null);
        }
        return null;
    }
}

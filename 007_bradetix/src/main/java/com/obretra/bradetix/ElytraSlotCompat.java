/*
 * Tracks whether the elytra slot mod is present and fetches an entity's elytra through that mod's
 * service. The flag stays false until refresh runs against the loaded mod list.
 */
package com.obretra.bradetix;

import com.illusivesoulworks.elytraslot.platform.Services;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public class ElytraSlotCompat {

  private static final String MOD_ID = "elytraslot";
  private static boolean loaded;

  public static void refresh() {
    loaded = ModList.get().isLoaded(MOD_ID);
  }

  public static boolean isLoaded() {
    return loaded;
  }

  /**
   * Calls the mod's service directly without consulting the loaded flag.
   */
  public static ItemStack getElytraStack(LivingEntity entity) {
    return Services.ELYTRA.getEquipped(entity);
  }
}

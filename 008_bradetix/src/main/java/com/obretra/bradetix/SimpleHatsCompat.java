/*
 * Gates hat lookups on whether the simplehats mod is present; checkLoaded() must run first,
 * because until then loaded stays false and getHat() returns null.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public class SimpleHatsCompat {
   private static final String MOD_ID = "simplehats";
   private static boolean loaded = false;

   public static void checkLoaded() {
      loaded = FabricLoader.getInstance().isModLoaded("simplehats");
   }

   @Nullable
   public static class_1799 getHat(class_1309 entity) {
      // HatHelper is reached only when loaded is true.
      return loaded ? HatHelper.getHat(entity) : null;
   }
}

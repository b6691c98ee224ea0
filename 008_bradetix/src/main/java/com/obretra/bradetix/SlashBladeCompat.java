/*
 * Makes all SlashBlade integration depend on whether a mod with id slashblade is present. When it
 * is, calls go to SlashBladeHelper or SlashBladeAnimationRegistrar; otherwise they return empty
 * results. init must run first, because until then loaded is false and every method takes its
 * fallback path.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public class SlashBladeCompat {
  
  private static final String MOD_ID = "slashblade";
  
  private static boolean loaded = false;
  
  public static void init() {
    FabricLoader.getInstance().getModContainer(MOD_ID).ifPresent(container -> loaded = true);
  }
  
  public static boolean isLoaded() {
    return loaded;
  }
  
  public static boolean isSlashBlade(class_1799 stack) {
    // The && short-circuit keeps SlashBladeHelper untouched when the mod is absent.
    return isLoaded() && SlashBladeHelper.isBlade(stack);
  }
  
  public static String getTranslatedName(ModelPartEntry<? extends MaidTextureHolder<?>> entry) {
    if (isLoaded()) {
      return SlashBladeHelper.getBladeStateName(entry);
    }
    return "";
  }
  
  @Nullable
  public static FlowControl resolveAttack(class_1309 entity,
                                          ModelPartEntry<? extends MaidTextureHolder<?>> entry,
                                          String poseKey, AnimationLoopMode mode) {
    // Null means no blade action applies: either the mod is absent or the stack from
    // entity.method_6047() is not a blade.
    if (isLoaded() && isSlashBlade(entity.method_6047())) {
      return SlashBladeHelper.applyBladeEvent(entry, poseKey, mode);
    }
    return null;
  }
  
  public static void registerAnimations(VariableRegistry registry) {
    if (isLoaded()) {
      SlashBladeAnimationRegistrar.registerAnimations(registry);
    } else {
      // The fallback still registers slashblade_animation, returning an empty string, so the name
      // resolves without the mod.
      registerFallbackAnimation(registry);
    }
  }
  
  private static void registerFallbackAnimation(VariableRegistry registry) {
    registry.register("slashblade_animation",
      entry -> "");
  }
}

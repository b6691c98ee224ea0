/*
 * Builds one constant from a namespaced identifier and a 16.0 float, then adds it to a registry
 * under that same identifier when register() runs.
 */
package com.obretra.bradetix;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
   public static final class_3414 CUSTOM = class_3414.method_47909(new class_2960("yes_steve_model", "custom"), 16.0F);

   public static void register() {
      // The identifier is built again here, so both strings must stay equal.
      class_2378.method_10230(class_7923.field_41172, new class_2960("yes_steve_model", "custom"), CUSTOM);
   }
}

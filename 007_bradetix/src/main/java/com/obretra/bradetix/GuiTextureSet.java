/*
 * Holds a named set of GUI model layers and textures with a switchable enabled flag. Foreground
 * and background textures are looked up under fixed keys and are null when absent. Both maps are
 * kept by reference as passed in, and getLayers returns that same map.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

import org.jetbrains.annotations.Nullable;

public class GuiTextureSet {
   private final String name;
   private boolean enabled;
   private final Map<String, ModelLayer> layers;
   private final Map<String, AbstractTexture> textures;

   public GuiTextureSet(String name, boolean enabled, Map<String, ModelLayer> layers, Map<String, AbstractTexture> textures) {
      this.name = name;
      this.enabled = enabled;
      this.layers = layers;
      this.textures = textures;
   }

   public String getName() {
      return this.name;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public Map<String, ModelLayer> getLayers() {
      return this.layers;
   }

   @Nullable
   public AbstractTexture getForegroundTexture() {
      return this.textures.get("gui_foreground");
   }

   @Nullable
   public AbstractTexture getBackgroundTexture() {
      return this.textures.get("gui_background");
   }
}

/*
 * Unchecked exception whose message puts the failing resource location first; for example,
 * location mymod:models/x and message bad give mymod:models/x: bad.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

public class ResourceLoadException extends RuntimeException {
   private static final long serialVersionUID = 1L;

   public ResourceLoadException(ResourceLocation rl, String message) {
      super(rl + ": " + message);
   }

   public ResourceLoadException(ResourceLocation rl, String message, Throwable cause) {
      super(rl + ": " + message, cause);
   }
}

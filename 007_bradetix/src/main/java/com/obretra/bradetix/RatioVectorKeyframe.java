/*
 * Keyframe that holds a fixed vector and measures its progress as elapsed time over duration.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class RatioVectorKeyframe extends KeyframeBase {

   protected final Vector3f vector;

   public RatioVectorKeyframe(float progress, float remaining, Vector3f vector, Easing easingChain) {
      super(progress, remaining, easingChain);
      this.vector = vector;
   }

   @Override
   public float getProgress() {
      // A zero duration would divide to NaN or infinity, so it reports 0 before any time passes
      // and 1 after.
      if (this.duration == 0.0f) {
         return this.elapsed == 0.0f ? 0.0f : 1.0f;
      }
      return this.elapsed / this.duration;
   }

   @Override
   public Vector3f getVector(EntityTarget<EntityHolder<?>> entityTarget) {
      // Reuses one cached copy, so each call returns the same object; entityTarget is not read.
      if (this.cachedVector == null) {
         this.cachedVector = new Vector3f(this.vector);
      } else {
         this.cachedVector.set(this.vector);
      }
      return this.cachedVector;
   }
}

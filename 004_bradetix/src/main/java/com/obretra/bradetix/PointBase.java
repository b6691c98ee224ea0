/*
 * Base for points with fixed width and height that apply a stored FloatHolder to an entity wrapper
 * and compute an offset in subclasses.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public abstract class PointBase {
   public final float width;
   public final float height;
   private final FloatHolder partType;
   /**
    * Mutable and not set by the constructor, so it is null until assigned.
    */
   public Vector3f offset;

   public PointBase(float width, float height, FloatHolder partType) {
      this.width = width;
      this.height = height;
      this.partType = partType;
   }

   public float getAspectRatio() {
      // A zero height returns 1 instead of dividing; width 16 and height 8 gives 2.
      return this.height == 0.0F ? 1.0F : this.width / this.height;
   }

   protected void applyPart(EntityVariable<FabricEntityWrapper<?>> ctx) {
      ctx.get().setAnimation(this.partType);
   }

   public abstract Vector3f computeOffset(EntityVariable<FabricEntityWrapper<?>> ctx);
}

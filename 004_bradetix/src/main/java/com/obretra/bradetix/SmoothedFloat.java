/*
 * Eases current toward target each update by delta/duration of the remaining gap, starting from 0.
 */
package com.obretra.bradetix;

public class SmoothedFloat implements FloatProperty, ScaleEntry {
   private float target;
   private float duration;
   private float current = 0.0F;

   public SmoothedFloat(float target, float duration) {
      this.target = target;
      this.duration = duration;
   }

   @Override
   public void setValue(float delta) {
      // With current 0, target 10 and duration 4, a delta of 1 gives 2.5, then 4.375. A delta
      // larger than duration pushes the factor above 1, so the value passes the target.
      this.current = (1.0F - delta / this.duration) * this.current + delta / this.duration * this.target;
   }

   @Override
   public void setBounds(float target, float duration, float unused1, float unused2) {
      // current is kept, so a new target is eased toward from the present value.
      this.target = target;
      this.duration = duration;
   }

   @Override
   public float getValue() {
      return this.current;
   }

   @Override
   public void update(float delta) {
      setValue(delta);
   }

   @Override
   public void reset(float target, float duration, float unused1, float unused2) {
      setBounds(target, duration, unused1, unused2);
   }

   @Override
   public float getPosition() {
      return getValue();
   }
}

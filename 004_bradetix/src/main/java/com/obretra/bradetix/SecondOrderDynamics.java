/*
 * Moves output toward target as a damped second-order system. setBounds or reset set the target
 * and coefficients, and setValue or update advance by delta. Output, velocity and lastInput carry
 * over between calls.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

public class SecondOrderDynamics implements FloatProperty, ScaleEntry {
   private float lastInput;
   private float output;
   private float velocity;
   private float target;
   private float frequency;
   private float damping;
   private float response;

   public SecondOrderDynamics(float target, float frequency, float damping, float response) {
      this.lastInput = 0.0F;
      this.output = 0.0F;
      this.velocity = 0.0F;
      this.target = target;
      // Clamped here and again on every step, because setBounds stores its values unclamped.
      this.frequency = class_3532.method_15363(frequency, 0.0F, 5.0F);
      this.damping = class_3532.method_15363(damping, 0.0F, 1.0F);
      this.response = response;
   }

   @Override
   public void setValue(float delta) {
      float input = this.target;
      float freq = class_3532.method_15363(this.frequency, 0.0F, 5.0F);
      float zeta = class_3532.method_15363(this.damping, 0.0F, 1.0F);
      float resp = this.response;
      // With freq 1 and zeta 1: k1 ≈ 0.318, k2 ≈ 0.0253 and k3 = resp × 0.159. A freq of 0 makes
      // all three divide by zero.
      float k1 = zeta / 3.1415927F / freq;
      float k2 = 1.0F / (6.2831855F * freq) / (6.2831855F * freq);
      float k3 = resp * zeta / 2.0F / 3.1415927F / freq;
      // lastInput starts at 0, so the first step sees the whole target as a jump, scaled through
      // k3.
      float inputVelocity = (input - this.lastInput) / delta;
      this.lastInput = input;
      // Split the step into sub-steps small enough to keep the integration stable
      int steps = (int)Math.ceil((double)(delta / ((float)Math.sqrt(4.0F * k2 + k1 * k1) - k1)));
      float stepSize = delta / (float)steps;
      float vel = this.velocity;

      float pos;
      for(pos = this.output; steps > 0; --steps) {
         // Position advances with the old velocity first, then velocity is updated against the new
         // position.
         pos += stepSize * vel;
         vel += stepSize * (k3 * inputVelocity + input - pos - k1 * vel) / k2;
      }

      this.output = pos;
      this.velocity = vel;
   }

   @Override
   public void setBounds(float target, float frequency, float damping, float response) {
      this.target = target;
      this.frequency = frequency;
      this.damping = damping;
      this.response = response;
   }

   @Override
   public float getValue() {
      return this.output;
   }

   @Override
   public void update(float delta) {
      setValue(delta);
   }

   @Override
   public void reset(float target, float frequency, float damping, float response) {
      setBounds(target, frequency, damping, response);
   }

   @Override
   public float getPosition() {
      return getValue();
   }
}

/*
 * Smooths a value toward a target with a damped spring. setColor stores target, frequency, damping
 * and response unclamped. Each setAlpha call advances the simulation by the elapsed time passed
 * in, and getAlpha reads the output. Output and velocity carry over between calls, and the
 * target's change since the last call feeds the response term.
 */
package com.bradetix;

import net.minecraft.util.Mth;

public class SpringDynamics implements ColorTint {

	public SpringDynamics(float intialTarget, float initialFreq, float initialDamp, float initialRespones) {
		target = intialTarget;
		frequency = Mth.clamp(initialFreq, 0, 5.0f);
		damping = Mth.clamp(initialDamp, 0, 1.0f);
		response = initialRespones;
	}

	private float target;
	private float frequency;
	private float damping;
	private float response;

	private float lastTarget = 0;
	private float output = 0;
	private float velocity = 0;

	@Override
	public void setAlpha(float alpha) {
		final float x = target;
		final float f = Mth.clamp(frequency, 0.0f, 5.0f);
		final float z = Mth.clamp(damping, 0.0f, 1.0f);
		final float r = response;
		final float k1 = z / Mth.PI / f;
		final float k2 = 1.0f / (Mth.TWO_PI * f) / (Mth.TWO_PI * f);
		final float k3 = r * z / 2.0f / Mth.PI / f;

		final float xd = (x - this.lastTarget) / alpha;
		this.lastTarget = x;

		// Splits the step into equal sub-steps no longer than sqrt(k1² + 4·k2) − k1. For example,
		// f = 1 and z = 1 give a limit of about 0.132, so alpha = 0.5 runs 4 sub-steps of 0.125.
		int loopCount = (int) Math.ceil(alpha / ((float) Math.sqrt((k1 * k1) + (4 * k2)) - k1));

		float T = alpha / (float) loopCount; // Time step per iteration
		float yd = this.velocity; // Velocity
		float y = this.output; // Preserve output for next frame

		while (loopCount-- > 0) {
			y += T * yd;
			yd += T * (x + (k3 * xd) - y - (k1 * yd)) / k2;
		}
		this.output = y;
		this.velocity = yd;
	}

	@Override
	public void setColor(float intialTarget, float initialFreq, float initialDamp, float initialRespones) {
		target = intialTarget;
		frequency = initialFreq;
		damping = initialDamp;
		response = initialRespones;
	}

	@Override
	public float getAlpha() {
		return output;
	}
}

/*
 * Moves a value toward a target as a second-order spring-damper, shaped by frequency, damping and
 * a response factor on the target's rate of change. update advances the stored position and
 * velocity by dt, and getPosition reads the result. reset changes only the parameters, not the
 * motion state.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class SpringDamper implements ScaleEntry {

    private float target;
    private float frequency;
    private float damping;
    private float response;
    private float lastTarget = 0.0F;
    private float position = 0.0F;
    private float velocity = 0.0F;

    public SpringDamper(float target, float frequency, float damping, float response) {
        this.target = target;
        this.frequency = Mth.clamp(frequency, 0.0F, 5.0F);
        this.damping = Mth.clamp(damping, 0.0F, 1.0F);
        this.response = response;
    }

    @Override
    public void update(float dt) {
        float target = this.target;
        // The parameters are clamped again here because reset stores its arguments unclamped.
        float frequency = Mth.clamp(this.frequency, 0.0F, 5.0F);
        float damping = Mth.clamp(this.damping, 0.0F, 1.0F);
        float response = this.response;

        float k1 = damping / (float) Math.PI / frequency;
        float k2 = 1.0F / (2.0F * (float) Math.PI * frequency) / (2.0F * (float) Math.PI * frequency);
        float k3 = response * damping / 2.0F / (float) Math.PI / frequency;
        // The target's rate is estimated from the previous call's target, which starts at zero.
        float tDot = (target - lastTarget) / dt;
        lastTarget = target;

        // split the step into enough substeps to keep the integration stable
        int ticks = (int) Math.ceil(dt / ((float) Math.sqrt(4.0F * k2 + k1 * k1) - k1));
        float dtSub = dt / ticks;
        float pos = position;
        float vel = velocity;
        while (ticks > 0) {
            pos += vel * dtSub;
            vel += dtSub * (target + k3 * tDot - pos - k1 * vel) / k2;
            ticks--;
        }
        position = pos;
        velocity = vel;
    }

    @Override
    public void reset(float target, float frequency, float damping, float response) {
        this.target = target;
        this.frequency = frequency;
        this.damping = damping;
        this.response = response;
    }

    @Override
    public float getPosition() {
        return position;
    }

}

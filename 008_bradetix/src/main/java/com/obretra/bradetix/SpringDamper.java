/*
 * Second-order spring-damper: target, frequency, damping and response set the dynamics. Each
 * setScale(timeStep) call integrates position and velocity over timeStep in sub-steps, and tick()
 * reads the current position. Target velocity comes from the change in target since the previous
 * setScale call, so lastTarget carries state between updates and starts at 0.
 */
package com.obretra.bradetix;

import net.minecraft.class_3532;

/**
 * 简单的二阶弹簧阻尼器，使数值带惯性地跟随目标值。
 * <p>
 * 通过设定目标值、频率和阻尼系数，每次更新时按子步长循环执行 Euler 积分。
 * 频率会被限制在 0-5 的范围，阻尼限制在 0-1 的范围。
 * </p>
 */
public class SpringDamper implements Transformable {
    private float lastTarget = 0.0F;
    private float position = 0.0F;
    private float velocity = 0.0F;

    private float target;
    private float frequency;
    private float damping;
    private float response;

    /**
     * 使用期望的目标值和物理参数构造阻尼器。
     *
     * @param target    目标值。
     * @param frequency 固有频率，决定响应速度，钳制在 [0,5]。
     * @param damping   阻尼比，控制振荡衰减（0 无阻尼，1 临界阻尼），钳制在 [0,1]。
     * @param response  响应系数，乘以目标变化速度。
     */
    public SpringDamper(float target, float frequency, float damping, float response) {
        this.target = target;
        this.frequency = class_3532.method_15363(frequency, 0.0F, 5.0F);
        this.damping = class_3532.method_15363(damping, 0.0F, 1.0F);
        this.response = response;
    }

    @Override
    public void setScale(float timeStep) {
        float target = this.target;
        // Clamped again on every update because setRotation stores raw values.
        float frequency = class_3532.method_15363(this.frequency, 0.0F, 5.0F);
        float damping = class_3532.method_15363(this.damping, 0.0F, 1.0F);
        float response = this.response;
        // k1 = damping/(π·frequency), k2 = 1/(2π·frequency)² and k3 =
        // response·damping/(2π·frequency), used in y + k1·y' + k2·y'' = x + k3·x'. With frequency
        // 1 and damping 1, k1≈0.318 and k2≈0.0253.
        float linearDamping = damping / 3.1415927F / frequency;
        float angularFrequency = 1.0F / (6.2831855F * frequency) / (6.2831855F * frequency);
        float responseGain = response * damping / 2.0F / 3.1415927F / frequency;
        float targetVelocity = (target - this.lastTarget) / timeStep;
        this.lastTarget = target;
        // Largest sub-step used. With the numbers above it is about 0.132, so a timeStep of 1 runs
        // ceil(7.57)=8 sub-steps of 0.125, while 0.05 runs one.
        float stableTimeStep = (float) Math.sqrt(4.0F * angularFrequency + linearDamping * linearDamping) - linearDamping;
        int iterations = (int) Math.ceil(timeStep / stableTimeStep);
        float subStep = timeStep / iterations;
        float currentVelocity = this.velocity;
        float currentPosition = this.position;
        while (iterations > 0) {
            // Position moves with the old velocity, then velocity is updated using the new
            // position.
            currentPosition += subStep * currentVelocity;
            currentVelocity += subStep * (responseGain * targetVelocity + target - currentPosition - linearDamping * currentVelocity) / angularFrequency;
            iterations--;
        }
        this.position = currentPosition;
        this.velocity = currentVelocity;
    }

    @Override
    public void setRotation(float target, float frequency, float damping, float response) {
        // No clamping happens here; setScale applies it on the next update.
        this.target = target;
        this.frequency = frequency;
        this.damping = damping;
        this.response = response;
    }

    @Override
    public float tick() {
        return this.position;
    }
}

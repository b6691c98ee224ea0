package com.obretra.bradetix;

/**
 * The look and limb angles of one rendered frame (AbstractEntityModelRenderer.buildRenderState
 * fills them; the render state and the expression context read them).
 */
public class EasingFunction {
    public boolean riding;
    public boolean baby;
    public float pitch;
    public float negatedPitch;
    public float yawDelta;
    public float headYaw;
    public float bodyYaw;
    public float ageInTicks;
}

package com.obretra.bradetix;

/**
 * Whether a layer may go on playing an animation without restarting it.
 */
public class FlowGuard {
    /**
     * True while the config's layer already plays the animation and has played it for fewer than
     * the given ticks.
     */
    public static boolean allows(ModelDisplayConfig<?> config, String animation, int ticks) {
        JointHandle<?> layer = config.getRenderLayer();
        return layer != null && animation.equals(layer.getModelLocation()) && layer.getPlayedTicks() < ticks;
    }
}

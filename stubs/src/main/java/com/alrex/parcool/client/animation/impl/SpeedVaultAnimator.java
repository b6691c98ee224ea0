// Stand-in for ParCool's SpeedVaultAnimator and its vault type (types the mod's accessors name).
package com.alrex.parcool.client.animation.impl;

import com.alrex.parcool.client.animation.Animator;

public class SpeedVaultAnimator extends Animator {
    public enum Type {
    }
}

// Stand-in for ParCool's roll animator.
package com.alrex.parcool.client.animation.impl;

import com.alrex.parcool.client.animation.Animator;

public class RollAnimator extends Animator {
}

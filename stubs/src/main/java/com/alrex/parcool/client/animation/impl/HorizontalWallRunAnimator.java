// Stand-in for ParCool's HorizontalWallRunAnimator (a type the mod's accessors name).
package com.alrex.parcool.client.animation.impl;

import com.alrex.parcool.client.animation.Animator;

public class HorizontalWallRunAnimator extends Animator {
}

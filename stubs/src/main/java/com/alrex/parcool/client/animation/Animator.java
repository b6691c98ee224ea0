// Stand-in for ParCool's animator: one parkour move a player is playing.
package com.alrex.parcool.client.animation;

public abstract class Animator {
}

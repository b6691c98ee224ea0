// Stand-in for ParCool's client animation attachment: the animator each player plays now (null while none).
package com.alrex.parcool.common.attachment.client;

import com.alrex.parcool.client.animation.Animator;
import com.obretra.bradetix.mixin.client.parcool.AnimationAccessor;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.player.Player;

public class Animation implements AnimationAccessor {
    private static final Map<Player, Animation> ANIMATIONS = new WeakHashMap<>();
    private Animator animator;

    public static Animation get(Player player) {
        return ANIMATIONS.computeIfAbsent(player, p -> new Animation());
    }

    public void setAnimator(Animator animator) {
        this.animator = animator;
    }

    @Override
    public Animator getAnimator() {
        return animator;
    }
}

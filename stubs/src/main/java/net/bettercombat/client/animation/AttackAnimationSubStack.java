// Stand-in for Better Combat's attack animation layer of a client player: the animation it plays.
package net.bettercombat.client.animation;

import dev.kosmx.playerAnim.api.layered.IAnimation;

public class AttackAnimationSubStack {
    public final Layer base = new Layer();

    public static class Layer {
        private IAnimation animation;

        public IAnimation getAnimation() {
            return animation;
        }

        public void setAnimation(IAnimation animation) {
            this.animation = animation;
        }
    }
}

// Stand-in for Player Animator's layered animation stack of a player: the first-person mode its animation asks for.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;

public class AnimationStack {
    private FirstPersonMode firstPersonMode;

    public FirstPersonMode getFirstPersonMode(float tickDelta) {
        return firstPersonMode;
    }

    public void setFirstPersonMode(FirstPersonMode firstPersonMode) {
        this.firstPersonMode = firstPersonMode;
    }
}

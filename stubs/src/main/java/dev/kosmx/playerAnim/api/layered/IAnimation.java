// Stand-in for Player Animator's animation layer: whether it is playing.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    boolean isActive();
}

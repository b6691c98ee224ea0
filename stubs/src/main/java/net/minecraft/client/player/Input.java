// Stand-in for the local player's movement input: strafe and forward impulses, jump and sneak, updated each tick.
package net.minecraft.client.player;

public class Input {
    public float leftImpulse;
    public float forwardImpulse;
    public boolean jumping;
    public boolean shiftKeyDown;
    /** The later form: the movement keys held this tick. */
    public net.minecraft.world.entity.player.Input keyPresses = net.minecraft.world.entity.player.Input.EMPTY;

    public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
    }
}

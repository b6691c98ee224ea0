// Stand-in for the game's keyboard movement input: each tick it reads the movement key mappings held down.
package net.minecraft.client.player;

import net.minecraft.client.Options;

/**
 * Reads the held movement keys each tick, but sneaking never scales the impulses as in the game.
 */
public class KeyboardInput extends Input {
    private final Options options;

    public KeyboardInput(Options options) {
        this.options = options;
    }

    @Override
    public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
        forwardImpulse = options.keyUp.isDown() == options.keyDown.isDown() ? 0.0F : options.keyUp.isDown() ? 1.0F : -1.0F;
        leftImpulse = options.keyLeft.isDown() == options.keyRight.isDown() ? 0.0F : options.keyLeft.isDown() ? 1.0F : -1.0F;
        jumping = options.keyJump.isDown();
        shiftKeyDown = options.keyShift.isDown();
        keyPresses = new net.minecraft.world.entity.player.Input(options.keyUp.isDown(), options.keyDown.isDown(), options.keyLeft.isDown(),
                options.keyRight.isDown(), jumping, shiftKeyDown, options.keySprint.isDown());
    }
}

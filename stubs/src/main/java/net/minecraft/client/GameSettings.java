// Stand-in for the game's options under their Forge 1.16 (MCP/SRG) names: the movement key mappings, as 1.16 key
// bindings under the game's names (key.forward, ...), so pressing W, A, S, D holds them.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;
import org.lwjgl.glfw.GLFW;

public class GameSettings {
    private static final String MOVEMENT = "key.categories.movement";
    /** Forward. */
    public final KeyBinding field_74351_w = new KeyBinding("key.forward", GLFW.GLFW_KEY_W, MOVEMENT);
    /** Left. */
    public final KeyBinding field_74370_x = new KeyBinding("key.left", GLFW.GLFW_KEY_A, MOVEMENT);
    /** Back. */
    public final KeyBinding field_74368_y = new KeyBinding("key.back", GLFW.GLFW_KEY_S, MOVEMENT);
    /** Right. */
    public final KeyBinding field_74366_z = new KeyBinding("key.right", GLFW.GLFW_KEY_D, MOVEMENT);
}

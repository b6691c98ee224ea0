// Stand-in for the game's shader program (1.20): a name only; nothing is drawn here.
package net.minecraft.client.renderer;

public class ShaderInstance {
}

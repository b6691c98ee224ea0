// Stand-in for the game's held-item renderer; drawing does nothing here.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}

// Stand-in for the game's item renderer; drawing does nothing here.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}

// Stand-in for the game's texture: a texture object the texture manager holds (no GL here).
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
    public void close() {
    }
}

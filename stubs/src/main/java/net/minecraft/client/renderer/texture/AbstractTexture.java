// Stand-in for the game's texture: a texture object the texture manager holds (no GL here); it is loaded when
// registered.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
    private static int nextId = 1;
    private final int id = nextId++;

    public void close() {
    }

    public int getId() {
        return id;
    }

    // SRG names (Forge): load (the textures of the Forge versions override it), getId
    public void m_6704_(net.minecraft.server.packs.resources.ResourceManager manager) {
    }

    public int m_117963_() {
        return getId();
    }
}

// Stand-in for Minecraft's texture (AbstractTexture), in intermediary names (the Fabric parts): a texture of the
// Mojang-named stand-in, so the mods' APIs written for that one (Iris) take it too; its GL id.
package net.minecraft;

public abstract class class_1044 extends net.minecraft.client.renderer.texture.AbstractTexture {
    /** The texture's GL id. */
    public int method_4624() {
        return getId();
    }
}

// Stand-in for the game's texture manager: the textures registered under their locations, each loaded as it is
// registered.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public void register(ResourceLocation location, AbstractTexture texture) {
        texture.m_6704_(net.minecraft.server.packs.resources.ResourceManager.EMPTY);
        AbstractTexture old = byPath.put(location, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    public AbstractTexture getTexture(ResourceLocation location) {
        return byPath.get(location);
    }

    public AbstractTexture getTexture(ResourceLocation location, AbstractTexture fallback) {
        return byPath.getOrDefault(location, fallback);
    }

    public void release(ResourceLocation location) {
        AbstractTexture old = byPath.remove(location);
        if (old != null) {
            old.close();
        }
    }

    // SRG name (Forge 1.19): register
    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        register(location, texture);
    }

    private final Map<net.minecraft.util.ResourceLocation, Texture> byPath116 = new HashMap<>();

    /** Register, under its Forge 1.16 (SRG) name: the texture is loaded (1.16's load) and kept under its location. */
    public void func_229263_a_(net.minecraft.util.ResourceLocation location, Texture texture) {
        try {
            texture.func_195413_a(new net.minecraft.resources.IResourceManager() { });
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        Texture old = byPath116.put(location, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    /** getTexture, under its Forge 1.16 (SRG) name. */
    public Texture func_229267_b_(net.minecraft.util.ResourceLocation location) {
        return byPath116.get(location);
    }

    /** Binds a texture for drawing, under its Forge 1.16 (MCP/SRG) names (drawing does nothing). */
    public void func_110577_a(net.minecraft.util.ResourceLocation location) {
    }
}

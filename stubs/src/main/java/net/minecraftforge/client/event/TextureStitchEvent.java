// Stand-in for Forge's texture stitch events, posted on the mod bus when a texture atlas is built (Post: built).
// Forge 1.16's names: the atlas.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class TextureStitchEvent extends Event implements IModBusEvent {
    private final AtlasTexture map;

    protected TextureStitchEvent(AtlasTexture map) {
        this.map = map;
    }

    public AtlasTexture getMap() {
        return map;
    }

    public static class Post extends TextureStitchEvent {
        public Post(AtlasTexture map) {
            super(map);
        }
    }
}

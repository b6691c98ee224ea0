// Stand-in for Forge's texture stitch events, posted on the mod bus when a texture atlas is built (Post: built).
// Forge 1.16's names: the atlas (getMap); Forge 1.19's: the atlas (getAtlas).
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class TextureStitchEvent extends Event implements IModBusEvent {
    private final AtlasTexture map;
    private final TextureAtlas atlas;

    protected TextureStitchEvent(AtlasTexture map) {
        this.map = map;
        this.atlas = null;
    }

    protected TextureStitchEvent(TextureAtlas atlas) {
        this.map = null;
        this.atlas = atlas;
    }

    public AtlasTexture getMap() {
        return map;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    public static class Post extends TextureStitchEvent {
        public Post(AtlasTexture map) {
            super(map);
        }

        public Post(TextureAtlas atlas) {
            super(atlas);
        }
    }
}

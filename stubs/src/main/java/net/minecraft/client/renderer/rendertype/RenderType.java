// Stand-in for the game's render type under its later package: how geometry is drawn (here: drawn with a texture,
// or as an outline); drawing does nothing.
package net.minecraft.client.renderer.rendertype;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;
    private final boolean outline;

    public RenderType(String name, ResourceLocation texture, boolean outline) {
        this.name = name;
        this.texture = texture;
        this.outline = outline;
    }

    public ResourceLocation texture() {
        return texture;
    }

    public boolean isOutline() {
        return outline;
    }

    /** The outline drawn around geometry of this type, if it has one. */
    public Optional<RenderType> outline() {
        return outline ? Optional.empty() : Optional.of(RenderTypes.outline(texture));
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}

// Stand-in for the game's render types (later versions): the kinds of entity geometry drawing used here.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.ResourceLocation;

public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return new RenderType("entity_cutout", new RenderSetup(texture, false));
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return new RenderType("entity_translucent", new RenderSetup(texture, false));
    }

    public static RenderType outline(ResourceLocation texture) {
        return new RenderType("outline", new RenderSetup(texture, true));
    }
}

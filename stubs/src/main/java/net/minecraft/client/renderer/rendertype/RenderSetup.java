// Stand-in for the game's render setup (later versions): the state a render type draws with (its texture, and
// whether it draws outlines).
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.ResourceLocation;

public record RenderSetup(ResourceLocation texture, boolean outline) {
}

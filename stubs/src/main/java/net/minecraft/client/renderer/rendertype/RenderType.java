// Stand-in for the game's render type under its later package: how geometry is drawn (its name and setup: a
// texture, or an outline); drawing does nothing. The mod's accessor mixin gives its setup.
package net.minecraft.client.renderer.rendertype;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class RenderType implements com.obretra.bradetix.mixin.client.RenderTypeAccessor {
    private final String name;
    private final RenderSetup state;

    public RenderType(String name, RenderSetup state) {
        this.name = name;
        this.state = state;
    }

    @Override
    public RenderSetup getState() {
        return state;
    }

    public ResourceLocation texture() {
        return state.texture();
    }

    public boolean isOutline() {
        return state.outline();
    }

    /** The outline drawn around geometry of this type, if it has one. */
    public Optional<RenderType> outline() {
        return state.outline() ? Optional.empty() : Optional.of(RenderTypes.outline(state.texture()));
    }

    @Override
    public String toString() {
        return name + "[" + state.texture() + "]";
    }
}

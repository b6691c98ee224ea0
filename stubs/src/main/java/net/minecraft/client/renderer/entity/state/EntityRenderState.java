// Stand-in for the game's entity render state (later versions): what a renderer takes from an entity for one frame,
// with the render data NeoForge lets mods keep on it by key.
package net.minecraft.client.renderer.entity.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.context.ContextKey;

public class EntityRenderState {
    public double x;
    public double y;
    public double z;
    public float partialTick;
    public float ageInTicks;
    public int lightCoords;
    public int outlineColor;
    public boolean isInvisible;
    public net.minecraft.network.chat.Component nameTag;
    private final Map<ContextKey<?>, Object> renderData = new HashMap<>();

    public <T> void setRenderData(ContextKey<T> key, T data) {
        renderData.put(key, data);
    }

    @SuppressWarnings("unchecked")
    public <T> T getRenderData(ContextKey<T> key) {
        return (T) renderData.get(key);
    }

    public boolean appearsGlowing() {
        return outlineColor != 0;
    }
}

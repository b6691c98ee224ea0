// Stand-in for the game's render type: a named way of drawing (format, mode, texture); one per texture and kind.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> TYPES = new HashMap<>();
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                      boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
    }

    /**
     * Every type made here runs empty setup and clear actions, so setupRenderState and
     * clearRenderState change no drawing state, unlike the game's types, which set up their
     * texture and render state.
     */
    private static RenderType of(String kind, ResourceLocation texture, boolean outline) {
        return TYPES.computeIfAbsent(kind + "[" + texture + "]", name -> new RenderType(name, VertexFormat.NEW_ENTITY,
                VertexFormat.Mode.QUADS, 1536, true, !outline, () -> { }, () -> { }) {
            @Override
            public boolean isOutline() {
                return outline;
            }

            @Override
            public Optional<RenderType> outline() {
                return outline ? Optional.empty() : Optional.of(RenderType.outline(texture));
            }
        });
    }

    /** The translucent entity type of a texture, under its Forge 1.16 (SRG) name. */
    public static RenderType func_228644_e_(net.minecraft.util.ResourceLocation texture) {
        return entityTranslucent(ResourceLocation.fromNamespaceAndPath(texture.func_110624_b(), texture.func_110623_a()));
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return of("entity_cutout", texture, false);
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return of("entity_translucent", texture, false);
    }

    public static RenderType outline(ResourceLocation texture) {
        return of("outline", texture, true);
    }

    public VertexFormat format() {
        return format;
    }

    public VertexFormat.Mode mode() {
        return mode;
    }

    public int bufferSize() {
        return bufferSize;
    }

    public boolean affectsCrumbling() {
        return affectsCrumbling;
    }

    public boolean isOutline() {
        return false;
    }

    public Optional<RenderType> outline() {
        return Optional.empty();
    }

    /**
     * In this stub the result is the same type as entityCutout, so culling stays on, unlike the
     * game, where entityCutoutNoCull is a separate type drawn with culling off.
     */
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return entityCutout(texture);
    }

    // SRG names (Forge 1.19): entityCutoutNoCull, entityTranslucent
    public static RenderType m_110452_(ResourceLocation texture) {
        return entityCutoutNoCull(texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return entityTranslucent(texture);
    }

    // SRG name (Forge 1.20): armorCutoutNoCull
    public static RenderType m_110431_(ResourceLocation texture) {
        return of("armor_cutout_no_cull", texture, false);
    }
}

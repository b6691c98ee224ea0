/*
 * Wraps the vanilla entity-translucent render type for a texture under its own name. It copies the
 * source's vertex format, mode, buffer size, crumbling flag and setup/clear callbacks. Outline
 * information is kept in fields and reported through overrides, and instances are shared per
 * texture through get().
 */
package com.obretra.bradetix;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class EntityTranslucentRenderType extends RenderType {

    /**
     * Util.memoize keeps one instance per texture location, so repeated get calls with equal
     * locations return the same object.
     */
    private static final Function<ResourceLocation, EntityTranslucentRenderType> CACHE = Util.memoize(EntityTranslucentRenderType::new);

    private final boolean outlineFlag;

    private final Optional<RenderType> outlineType;

    private EntityTranslucentRenderType(ResourceLocation texture) {
        this(RenderType.entityTranslucent(texture));
    }

    private EntityTranslucentRenderType(RenderType source) {
        // Setup and clear delegate to the source type, so the render state matches
        // entityTranslucent for the same texture.
        super("entity_translucent_ysm", source.format(), source.mode(), source.bufferSize(), source.affectsCrumbling(), false, ((RenderStateShard) (Object) source)::setupRenderState, ((RenderStateShard) (Object) source)::clearRenderState);
        // The outline flag and outline type are copied here because the super call does not
        // receive them; the overrides below return these copies.
        this.outlineFlag = source.isOutline();
        this.outlineType = source.outline();
    }

    @Override
    public boolean isOutline() {
        return this.outlineFlag;
    }

    @Override
    @NotNull
    public Optional<RenderType> outline() {
        return this.outlineType;
    }

    public static EntityTranslucentRenderType get(ResourceLocation texture) {
        return CACHE.apply(texture);
    }
}

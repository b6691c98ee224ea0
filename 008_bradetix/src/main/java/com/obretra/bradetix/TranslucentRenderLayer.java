/*
 * A class_1921 named "entity_translucent_ysm" that copies its settings from the layer
 * class_1921.method_23580 builds for a texture. It reuses that layer's two class_4668 runnables.
 * create calls the constructor through class_156.method_34866 instead of calling it directly. The
 * two overrides return the method_24295 flag and method_23289 result captured from the source
 * layer.
 */
package com.obretra.bradetix;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4668;

import org.jetbrains.annotations.NotNull;

public class TranslucentRenderLayer extends class_1921 {
    private static final Function<class_2960, TranslucentRenderLayer> FACTORY = class_156.method_34866(TranslucentRenderLayer::new);
    private final boolean outlined;
    private final Optional<class_1921> fallback;

    private TranslucentRenderLayer(class_2960 location) {
        this(class_1921.method_23580(location));
    }

    private TranslucentRenderLayer(class_1921 renderType) {
        // Every argument is copied from the source layer except the sixth, which is fixed to
        // false.
        super("entity_translucent_ysm", renderType.method_23031(), renderType.method_23033(), renderType.method_22722(),
                renderType.method_23037(), false, ((class_4668) (Object) renderType)::method_23516,
                ((class_4668) (Object) renderType)::method_23518);
        // Both values are read once here, so the overrides below return what the source layer
        // reported at construction.
        this.outlined = renderType.method_24295();
        this.fallback = renderType.method_23289();
    }

    @Override
    public boolean method_24295() {
        return this.outlined;
    }

    @Override
    @NotNull
    public Optional<class_1921> method_23289() {
        return this.fallback;
    }

    public static TranslucentRenderLayer create(class_2960 texture) {
        return FACTORY.apply(texture);
    }
}

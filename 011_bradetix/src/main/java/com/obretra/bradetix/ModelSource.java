/*
 * Base for sources that load a ModelDefinition from a string and give each T value a name, a
 * non-null texture and an optional animation.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ModelSource<T> {
    public double scale;
    public double offset;
    /**
     * A new source starts disabled.
     */
    public boolean enabled = false;

    public abstract ModelDefinition loadModel(String str);

    public abstract String getName(T t);

    public abstract @NotNull ResourceLocation getTexture(T t);

    /**
     * Sources that don't override this give no animation.
     */
    public @Nullable AnimationData getAnimation(T t) {
        return null;
    }
}

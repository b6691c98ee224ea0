package com.obretra.bradetix;

/**
 * A renderer of built models that layers draw with (GeoLayerRenderer).
 */
public interface ModelRenderer<T> extends GeoEntity<T> {
    /**
     * The Forge 1.20 form (011): whether models can be drawn, which needs the mod's native library.
     */
    static boolean isAvailable() {
        return BradeTix.isAvailable();
    }
}

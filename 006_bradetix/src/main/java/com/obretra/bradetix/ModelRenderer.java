package com.obretra.bradetix;

/**
 * A renderer of built models that layers draw with (GeoLayerRenderer).
 */
public interface ModelRenderer<T> extends GeoEntity<T> {
}

package com.obretra.bradetix;

/**
 * The phase a model render pass is in; renderers keep the current one and layers read it.
 */
public interface RenderPhaseHolder {
}

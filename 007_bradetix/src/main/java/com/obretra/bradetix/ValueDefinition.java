package com.obretra.bradetix;

/**
 * One entry of a NamedVariantGroup: a value a model defines for an animation layer under a name.
 */
public interface ValueDefinition {
}

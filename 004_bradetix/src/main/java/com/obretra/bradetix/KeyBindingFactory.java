package com.obretra.bradetix;

import net.minecraft.class_304;

import org.jetbrains.annotations.Nullable;

/**
 * Builds a key binding from a KeyMappingBuilder for a key-binding mod (AmecsCompat); null lets the
 * builder try the next factory, and at last build its own binding.
 */
public interface KeyBindingFactory {
    @Nullable
    class_304 build(KeyMappingBuilder builder);
}

/*
 * Exposes an optional capability value, with tag load, save and copy hooks whose defaults do
 * nothing, so implementers override only the hooks they need.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CapabilityProvider<CAP> {

    @NotNull
    Optional<CAP> getCapability();

    default void loadNBT(@Nullable class_2520 tag) {
    }

    /**
     * The default returns null, so a provider that does not override this has no tag to write.
     */
    @Nullable
    default class_2520 saveNBT() {
        return null;
    }

    default void copyFrom(@NotNull CapabilityProvider<CAP> other) {
    }

}

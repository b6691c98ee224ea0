/*
 * Exposes an optional animatable of type CAP; by default, NBT reading and copying do nothing and
 * writeNbt returns null.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Animatable<CAP> {

    @NotNull
    Optional<CAP> getAnimatable();

    default void readNbt(@Nullable class_2520 nbt) {

    }

    @Nullable
    default class_2520 writeNbt() {
        return null;
    }

    default void copyFrom(@NotNull Animatable<CAP> oldAnimatable) {

    }

}

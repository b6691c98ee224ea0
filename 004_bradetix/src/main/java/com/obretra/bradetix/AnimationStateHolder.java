package com.obretra.bradetix;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What EntityMixin makes of every entity: the mod's data attached to it (the capabilities in its
 * CapabilityContainer), looked up by type. This is 004's EntityHolder under the name it extends:
 * EntityHolder itself is the expression language's entity holder in the build (007).
 */
public interface AnimationStateHolder {
    @NotNull
    <T> Optional<T> getData(@NotNull NamedType<T> type);

    /**
     * May be null, so callers must check before use.
     */
    @Nullable
    CapabilityContainer getAnimationState();
}

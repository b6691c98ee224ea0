/*
 * Adds an optional LinkedTarget to ComponentAccess; implementations may return null.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.Nullable;

public interface LinkedMaidProvider extends ComponentAccess {
    @Nullable
    LinkedTarget getLinkedTarget();
}

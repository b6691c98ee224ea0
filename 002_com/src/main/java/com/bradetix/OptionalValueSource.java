/*
 * Supplies a MolangStructure value that may be absent, signalled by null.
 */
package com.bradetix;

import org.jetbrains.annotations.Nullable;

public interface OptionalValueSource {
    @Nullable
    MolangStructure getOptionalValue();
}

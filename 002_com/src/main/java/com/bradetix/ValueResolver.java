/*
 * Resolves a possibly null value from a non-null Molang context.
 */
package com.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueResolver {
  @Nullable
  Object resolve(@NotNull MolangContext2<?> context);
}

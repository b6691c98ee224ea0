/*
 * Lets a value pass itself to a Visitor and return that visitor's result of type R.
 */
package com.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ValueVisitor {
   <R> R apply(@NotNull Visitor<R> visitor);
}

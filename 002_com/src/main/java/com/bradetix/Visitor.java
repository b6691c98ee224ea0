/*
 * Visitor over value types in which every specific overload falls back to the ValueVisitor method.
 * An implementation only has to write that one method and can override just the types it treats
 * differently.
 */
package com.bradetix;

import org.jetbrains.annotations.NotNull;

public interface Visitor<R> {
    /**
     * Java picks the overload by the static type at the call site, so a value typed as
     * ValueVisitor always lands here, even if its runtime class has its own overload.
     */
    R visit(@NotNull ValueVisitor value);

    default R visit(@NotNull FloatConstant value) {
        // The cast forces the generic overload; without it this call would pick this same method
        // again and recurse without end.
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull StringValue value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull IdentifierValue value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull WrappedTarget value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull ComponentWrapper value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull NamedHashedKey value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull MapValue value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull SetValue value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull ArrayDataTag value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull ListValue value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull ArgumentsValue value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(@NotNull RangeValue value) {
        return this.visit((ValueVisitor) value);
    }

    default R visit(ExpressionPair value) {
        return this.visit((ValueVisitor) value);
    }
}

/*
 * Immutable expression node that pairs a callee expression with its argument list. accept passes
 * the node to an ExpressionVisitor, and equals and hashCode combine both parts, so equal calls
 * compare equal and can be used as hash keys.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 函数调用
 */
public final class FunctionCall implements Visitable {
    /**
     * Shared empty argument list used by the one-argument constructor, so every call built that
     * way holds this same instance.
     */
    public static final Expression.Arguments EMPTY_ARGS = new Expression.Arguments(ObjectLists.emptyList());
    private final Expression function;
    private final Expression.Arguments arguments;

    // 各种构造函数，支持不同的函数调用形式

    public FunctionCall(@NotNull Expression function) {
        this(function, EMPTY_ARGS);
    }

    public FunctionCall(@NotNull Expression function, @NotNull Expression.Arguments arguments) {
        // A null fails here, with the parameter name in the message, instead of later in equals or
        // hashCode, which dereference both fields without checks.
        this.function = Objects.requireNonNull(function, "function");
        this.arguments = Objects.requireNonNull(arguments, "arguments");
    }

    @NotNull
    public Expression getFunction() {
        return function;
    }

    @NotNull
    public Expression.Arguments getArguments() {
        return arguments;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Call(" + this.function + ", " + this.arguments + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            FunctionCall call = (FunctionCall) obj;
            if (!this.function.equals(call.function)) {
                return false;
            } else {
                return this.arguments.equals(call.arguments);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.function.hashCode();
        // Standard 31-multiplier combination: a function hash of 2 and an arguments hash of 5 give
        // 31*2 + 5 = 67.
        return 31 * result + this.arguments.hashCode();
    }
}

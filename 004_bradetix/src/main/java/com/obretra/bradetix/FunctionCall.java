package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 函数调用
 */
public final class FunctionCall implements Expression {
    /**
     * Shared empty argument list for calls written without arguments.
     */
    public static final MolangFunction.Arguments EMPTY_ARGS = new MolangFunction.Arguments(ObjectLists.emptyList());
    private final MolangFunction function;
    private final MolangFunction.Arguments arguments;

    // 各种构造函数，支持不同的函数调用形式

    public FunctionCall(@NotNull MolangFunction function) {
        this(function, EMPTY_ARGS);
    }

    public FunctionCall(@NotNull MolangFunction function, @NotNull MolangFunction.Arguments arguments) {
        // Null function or arguments fail here, with the parameter name as the message.
        this.function = Objects.requireNonNull(function, "function");
        this.arguments = Objects.requireNonNull(arguments, "arguments");
    }

    @NotNull
    public MolangFunction getFunction() {
        return function;
    }

    @NotNull
    public MolangFunction.Arguments getArguments() {
        return arguments;
    }

    @Override
    public <R> R accept(@NotNull NodeVisitor<R> visitor) {
        return visitor.visitFunctionCall(this);
    }

    @Override
    public String toString() {
        return "Call(" + this.function + ", " + this.arguments + ")";
    }

    @Override
    public boolean equals(Object obj) {
        // Two calls are equal when both function and arguments are equal. Keep this in step with
        // hashCode.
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
        // Combines the same two fields as equals, so equal calls hash alike.
        int result = this.function.hashCode();
        return 31 * result + this.arguments.hashCode();
    }
}

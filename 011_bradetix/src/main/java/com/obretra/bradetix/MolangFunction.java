/*
 * Defines a function callable from expressions that takes an evaluation context and an Arguments
 * wrapper and may return null. Arguments holds unevaluated ResultVisitor values. A value is
 * evaluated through the context and converted only when a getter asks for its index.
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface MolangFunction {
    class Arguments {
        private final List<ResultVisitor> values;

        public Arguments(List<ResultVisitor> values) {
            this.values = values;
        }

        public int size() {
            return values.size();
        }

        /**
         * Every typed getter evaluates its argument anew on each call, so reading an index twice
         * evaluates it twice; an index at or past size() fails in List.get.
         */
        public String getString(@NotNull EvalContext<?> context, int index) {
            return ValueConverter.asString(context.evaluate(values.get(index)));
        }


        public double getDouble(@NotNull EvalContext<?> context, int index) {
            return ValueConverter.asDouble(context.evaluate(values.get(index)));
        }

        public int getInt(@NotNull EvalContext<?> context, int index) {
            return ValueConverter.asInt(context.evaluate(values.get(index)));
        }

        public float getFloat(@NotNull EvalContext<?> context, int index) {
            return ValueConverter.asFloat(context.evaluate(values.get(index)));
        }

        public boolean getBoolean(@NotNull EvalContext<?> context, int index) {
            return ValueConverter.asBoolean(context.evaluate(values.get(index)));
        }

        public Object getObject(@NotNull EvalContext<?> context, int index) {
            Object result = context.evaluate(values.get(index));
            return result;
        }

        /**
         * Returns the argument unevaluated, so the caller decides when, or whether, to evaluate
         * it.
         */
        public ResultVisitor get(int n) {
            return values.get(n);
        }
    }

    @Nullable
    Object evaluate(@NotNull EvalContext<?> context, @NotNull Arguments arguments);

    /**
     * By default any argument count is accepted; implementations narrow this.
     */
    default boolean acceptsArgumentCount(int count) {
        return true;
    }

    /**
     * A single shared instance for calls with no arguments, whose size() is 0.
     */
    Arguments EMPTY = new Arguments(new ArrayList<>());
}

/*
 * Defines a callable function for the expression evaluator: it receives the evaluator and an
 * argument list, and returns any object or null. Arguments holds the unevaluated argument
 * expressions and evaluates one on request, converting the result with ValueConverter.
 * acceptsArgument accepts every index by default.
 */
package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface MolangFunction {
    @Nullable
    Object evaluate(@NotNull MolangEvaluator<?> evaluator, @NotNull Arguments args);

    default boolean acceptsArgument(int index) {
        return true;
    }

    /**
     * Ignores its inputs and always returns null.
     */
    MolangFunction NULL_FUNCTION = (evaluator, args) -> null;
    /**
     * A shared instance with an empty list, so size() is 0 and any getter throws
     * IndexOutOfBoundsException.
     */
    Arguments NO_ARGUMENTS = new Arguments(new ArrayList<Expression>());

    public static class Arguments {
        private final List<Expression> arguments;

        /**
         * Keeps the given list itself rather than a copy, so later changes to that list show
         * through.
         */
        public Arguments(List<Expression> list) {
            this.arguments = list;
        }

        public int size() {
            return arguments.size();
        }

        @Nullable
        public String getString(@NotNull MolangEvaluator<?> evaluator, int index) {
            return ValueConverter.asString(evaluator.evaluate(arguments.get(index)));
        }

        public int getInt(@NotNull MolangEvaluator<?> evaluator, int index) {
            return ValueConverter.asInteger(evaluator.evaluate(arguments.get(index)));
        }

        public double getDouble(@NotNull MolangEvaluator<?> evaluator, int index) {
            return ValueConverter.asDouble(evaluator.evaluate(arguments.get(index)));
        }

        public int getCount(@NotNull MolangEvaluator<?> evaluator, int index) {
            return ValueConverter.asInt(evaluator.evaluate(arguments.get(index)));
        }

        public float getFloat(@NotNull MolangEvaluator<?> evaluator, int index) {
            return ValueConverter.asFloat(evaluator.evaluate(arguments.get(index)));
        }

        public boolean getBoolean(@NotNull MolangEvaluator<?> evaluator, int index) {
            return ValueConverter.asBoolean(evaluator.evaluate(arguments.get(index)));
        }

        @Nullable
        public class_2960 getResourceLocation(@NotNull MolangEvaluator<? extends ModelContext<?>> evaluator, int index) {
            // A null string and text whose parse yields null both log a warning and return null.
            String text = getString(evaluator, index);
            class_2960 location = text != null ? class_2960.method_12829(text) : null;
            if (location == null) {
                evaluator.getEntity().warn("Illegal resource location: ", text);
            }
            return location;
        }

        @Nullable
        public Object getRaw(@NotNull MolangEvaluator<?> evaluator, int index) {
            return evaluator.evaluate(arguments.get(index));
        }

        public Expression getArgument(int index) {
            return this.arguments.get(index);
        }
    }
}

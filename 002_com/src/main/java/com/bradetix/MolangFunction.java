package com.bradetix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface MolangFunction {

    @Nullable
    Object evaluate(@NotNull MolangContext2<?> ctx, @NotNull MolangArguments variables);

    /**
     * By default any argument count, including zero, is accepted.
     */
    default boolean acceptsArgCount(int argCount) {
        return true;
    }

    /**
     * A function that always returns null.
     */
    MolangFunction EMPTY = (ctx, variables) -> null;
    /**
     * A shared empty argument list; size() is 0, so any getter on it throws
     * IndexOutOfBoundsException.
     */
    MolangArguments NO_ARGS = new MolangArguments(new ArrayList<>());

    class MolangArguments {
        private final List<ParsedEntry> arguments;

        public MolangArguments(List<ParsedEntry> arguments) {
            // The list is stored as given, so later changes to it show through.
            this.arguments = arguments;
        }

        public int size() {
            return this.arguments.size();
        }

        @Nullable
        public String getString(@NotNull MolangContext2<?> ctx, int index) {
            return ObjectValues.toStringValue(ctx.evaluate(this.arguments.get(index)));
        }

        public int getInt(@NotNull MolangContext2<?> ctx, int index) {
            return ObjectValues.toIntId(ctx.evaluate(this.arguments.get(index)));
        }

        public double getDouble(@NotNull MolangContext2<?> ctx, int index) {
            return ObjectValues.toDouble(ctx.evaluate(this.arguments.get(index)));
        }

        public int getColor(@NotNull MolangContext2<?> ctx, int index) {
            // Converts with toInt, unlike getInt, which uses toIntId.
            return ObjectValues.toInt(ctx.evaluate(this.arguments.get(index)));
        }

        public float getFloat(@NotNull MolangContext2<?> ctx, int index) {
            return ObjectValues.toFloat(ctx.evaluate(this.arguments.get(index)));
        }

        public boolean getBoolean(@NotNull MolangContext2<?> ctx, int index) {
            return ObjectValues.toBoolean(ctx.evaluate(this.arguments.get(index)));
        }

        @Nullable
        public Identifier getResourceLocation(@NotNull MolangContext2<? extends ConditionContext<?>> ctx, int index) {
            Object object = this.getRawValue(ctx, index);
            if (object instanceof StringValue stringValue) {
                if (stringValue.getIdentifier() != null) return stringValue.getIdentifier();
                Identifier loc = Identifier.tryParse(stringValue.getRaw());
                if (loc != null) {
                    // cache the parsed identifier on the value
                    stringValue.setIdentifier(loc);
                    return loc;
                }
                // Swap in the raw text so the warning shows the string rather than the wrapper.
                object = stringValue.getRaw();
            } else if (object instanceof String string) {
                Identifier loc = Identifier.tryParse(string);
                if (loc != null) return loc;
                object = string;
            }
            ctx.getEntity().logWarning("Illegal resource location: ", object);
            return null;
        }

        @Nullable
        public Object getRawValue(@NotNull MolangContext2<?> ctx, int index) {
            return ctx.evaluate(this.arguments.get(index));
        }

        public ParsedEntry getArgument(int index) {
            return this.arguments.get(index);
        }
    }
}

/*
 * Lets expressions call functions written against MolangContext2 and MolangArguments instead of
 * the parser's Expression interface. When the parser invokes a function, its arguments are copied
 * into a list. The context is reused if it already is a MolangContext2; otherwise its entity is
 * wrapped with EntityHolder.of. MolangArguments keeps the entries unevaluated and evaluates one on
 * each getter call through the context's logging evaluate, then converts the result to the
 * requested type.
 */
package com.bradetix;

import com.obretra.bradetix.EntityContext;
import com.obretra.bradetix.Expression;
import com.obretra.bradetix.HashedString;
import com.obretra.bradetix.ValueConverter;
import com.obretra.bradetix.Visitable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface MolangFunction extends Expression {

    @Nullable
    Object evaluate(@NotNull MolangContext2<?> ctx, @NotNull MolangArguments variables);

    /**
     * The built parser calls a function as an Expression: on the newer version's context (a
     * MolangContext2), or on another context's entity.
     */
    @Override
    @Nullable
    default Object evaluate(@NotNull EntityContext<?> ec, @NotNull Expression.Arguments arguments) {
        // Arguments are copied unevaluated, so an argument read twice by a function is evaluated
        // twice.
        List<Visitable> entries = new ArrayList<>();
        for (int i = 0; i < arguments.size(); i++) entries.add(arguments.getArgument(i));
        return evaluate(ec instanceof MolangContext2<?> ctx ? ctx : EntityHolder.of(ec.getEntity()), new MolangArguments(entries));
    }

    @Override
    default boolean acceptsArgument(int argCount) {
        // Routes the parser's arity check to acceptsArgCount, so implementers override only that
        // method; by default every count, zero included, is accepted.
        return acceptsArgCount(argCount);
    }

    default boolean acceptsArgCount(int argCount) {
        return true;
    }

    /**
     * EMPTY ignores its inputs and always yields null. NO_ARGS wraps an empty list, so size() is 0
     * and any getter index throws.
     */
    MolangFunction EMPTY = (ctx, variables) -> null;
    MolangArguments NO_ARGS = new MolangArguments(new ArrayList<>());

    class MolangArguments {
        private final List<Visitable> arguments;

        public MolangArguments(List<Visitable> arguments) {
            this.arguments = arguments;
        }

        public int size() {
            return this.arguments.size();
        }

        @Nullable
        public String getString(@NotNull MolangContext2<?> ctx, int index) {
            return ValueConverter.asString(ctx.evaluate(this.arguments.get(index)));
        }

        public int getInt(@NotNull MolangContext2<?> ctx, int index) {
            // Unlike the other numeric getters, this one converts through ObjectValues.toIntId
            // rather than ValueConverter.
            return ObjectValues.toIntId(ctx.evaluate(this.arguments.get(index)));
        }

        public double getDouble(@NotNull MolangContext2<?> ctx, int index) {
            return ValueConverter.asDouble(ctx.evaluate(this.arguments.get(index)));
        }

        public int getColor(@NotNull MolangContext2<?> ctx, int index) {
            // A colour uses the same plain int conversion as ValueConverter.asInt.
            return ValueConverter.asInt(ctx.evaluate(this.arguments.get(index)));
        }

        public float getFloat(@NotNull MolangContext2<?> ctx, int index) {
            return ValueConverter.asFloat(ctx.evaluate(this.arguments.get(index)));
        }

        public boolean getBoolean(@NotNull MolangContext2<?> ctx, int index) {
            return ValueConverter.asBoolean(ctx.evaluate(this.arguments.get(index)));
        }

        @Nullable
        public Identifier getResourceLocation(@NotNull MolangContext2<? extends ConditionContext<?>> ctx, int index) {
            // An Identifier already stored on a HashedString wins. Otherwise its text is parsed
            // and a successful result is stored for later calls. A plain String is parsed without
            // caching. Any other value, or text that fails to parse, is logged through the entity
            // and yields null.
            Object object = this.getRawValue(ctx, index);
            if (object instanceof HashedString stringValue) {
                if (stringValue.getLocation() instanceof Identifier identifier) return identifier;
                Identifier loc = Identifier.tryParse(stringValue.getText());
                if (loc != null) {
                    // cache the parsed identifier on the value
                    stringValue.setLocation(loc);
                    return loc;
                }
                // The warning shows the text rather than the wrapper.
                object = stringValue.getText();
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

        /**
         * Gives the entry without evaluating it.
         */
        public Visitable getArgument(int index) {
            return this.arguments.get(index);
        }
    }
}

/*
 * Hands out lazily bound expressions for user functions looked up by name. Names become integer
 * ids through BoneIdMapper, and one UserFunction per id is cached until refresh clears the map.
 * Each UserFunction resolves its definition from the first EntityHolder it is evaluated with and
 * then keeps it.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserFunctionProvider implements PropertyProvider, Refreshable {
    private final Int2ObjectOpenHashMap<UserFunction> functions = new Int2ObjectOpenHashMap<>();

    @Override
    public Object getProperty(String name) {
        return getFunction(name);
    }

    public Expression getFunction(String name) {
        // Repeated lookups of one name return the same instance, so a binding made on first
        // evaluation is shared by all callers.
        return this.functions.computeIfAbsent(BoneIdMapper.getId(name), UserFunction::new);
    }

    @Override
    public void refresh() {
        // Expressions already handed out keep their own binding; only later lookups get fresh
        // instances.
        this.functions.clear();
    }

    private static class UserFunction implements Expression {
        private int nameId;
        private AnimationInfo function;

        private UserFunction(int nameId) {
            this.nameId = nameId;
        }

        @Override
        @Nullable
        public Object evaluate(@NotNull EntityContext<?> entityContext, @NotNull Expression.Arguments arguments) {
            if (entityContext.getHolder() instanceof EntityHolder) {
                EntityHolder entityHolder = (EntityHolder) entityContext.getHolder();
                if (this.function == null) {
                    // Integer.MIN_VALUE marks a function that was already looked up and not found
                    if (this.nameId == Integer.MIN_VALUE) {
                        return null;
                    } else {
                        this.function = entityHolder.getFunction(this.nameId);
                        if (this.function == null) {
                            entityHolder.log("User function not found: %s", BoneIdMapper.getName(this.nameId));
                            // Overwriting the id records the failure, so later calls return null
                            // without another lookup or log line.
                            this.nameId = Integer.MIN_VALUE;
                            return null;
                        } else {
                            return entityHolder.evaluate(entityContext, this.function, arguments);
                        }
                    }
                } else {
                    return entityHolder.evaluate(entityContext, this.function, arguments);
                }
            } else {
                // Holders that are not EntityHolder instances always yield null.
                return null;
            }
        }
    }
}

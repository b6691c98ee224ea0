package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * The variables (v.* / variable.*): the entity's own values, kept between evaluations, by the id of
 * their name. As a variable table of the built parser, a name takes all its parts (v.roaming.a).
 */
public class MolangVariables extends com.obretra.bradetix.PropertyCache implements ParserKind {
    private final Int2ReferenceOpenHashMap<Variable> variables = new Int2ReferenceOpenHashMap<>();

    @Override
    public Object getProperty(String name) {
        return variables.computeIfAbsent(StringIdRegistry.register(name), Variable::new);
    }

    @Override
    public void refresh() {
        variables.clear();
    }

    private record Variable(int id) implements DataSyncListener {
        @Override
        public Object getData(@NotNull MolangContext2<?> context) {
            return context.getEntity() instanceof ConditionContext<?> target ? target.getEntityVariables().get(id) : null;
        }

        @Override
        public void setData(@NotNull MolangContext2<?> context, Object value) {
            if (context.getEntity() instanceof ConditionContext<?> target) target.getEntityVariables().set(id, value);
        }
    }
}

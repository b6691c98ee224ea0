/*
 * Gives expressions an entity holder backed by plain collections. run() evaluates an expression
 * against this holder; indexed variable reads and writes go to the variables map; and both
 * sendMessage and log append text to log, so tests can read results back.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;

/** An entity as expressions see it: variables in a map, log lines in a list. */
class TestHolder<T> implements EntityHolder<T> {
    final T entity;
    final Map<Integer, Object> variables = new HashMap<>();
    final List<String> log = new ArrayList<>();
    EntityAnimationHandler<?> lookup;
    ModelDisplayConfig<?> renderer;

    TestHolder(T entity) {
        this.entity = entity;
    }

    Object run(String expression) throws MolangException {
        return ScriptEnginePool.evaluate(expression).evalUnsafe(EntityVariable.of(this));
    }

    @Override
    public T getEntity() {
        return entity;
    }

    @Override
    public RandomSource getRandom() {
        // Creates a new generator seeded with 1 on every call, so each caller gets the same
        // sequence from its start.
        return RandomSource.create(1);
    }

    @Override
    public EntityAnimationHandler<?> getLookup() {
        return lookup;
    }

    @Override
    public ModelDisplayConfig<?> getRenderer() {
        return renderer;
    }

    @Override
    public <C> EntityHolder<C> wrap(C child) {
        // The child holder is fresh and shares neither variables nor log with this one.
        return new TestHolder<>(child);
    }

    @Override
    public Object2FloatMap<String> getFloatVariables() {
        // Returns a new empty map per call, so float variables written through it are not kept.
        return new Object2FloatOpenHashMap<>();
    }

    @Override
    public IndexedStore getVariables() {
        // Each call returns a new view, but every view reads and writes the same variables map, so
        // values persist between calls; an unset index reads as null.
        return new IndexedStore() {
            @Override
            public Object get(int idx) {
                return variables.get(idx);
            }

            @Override
            public void set(int idx, Object data) {
                variables.put(idx, data);
            }
        };
    }

    @Override
    public AnimationInfo getFunction(int index) {
        return null;
    }

    @Override
    public Object evaluate(EntityContext<?> context, AnimationInfo function, Expression.Arguments arguments) {
        // Evaluates the function with the context treated as an EntityVariable; the arguments are
        // not passed on.
        return function.evalUnsafe((EntityVariable<?>) context);
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public void sendMessage(Component message) {
        log.add(message.getString());
    }

    @Override
    public boolean hasLogger() {
        return true;
    }

    @Override
    public void log(String message, Object... args) {
        // String.format fills the placeholders, so log("%d hits", 3) records "3 hits".
        log.add(String.format(message, args));
    }
}

package com.bradetix;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.concurrent.ConcurrentInitializer;
import org.apache.commons.lang3.concurrent.LazyInitializer;
import org.jetbrains.annotations.Nullable;

/**
 * Named values the expressions read from the entity they run on (numbers, texts, flags), by name:
 * the ctrl.* names, which the compat code registers for the other mods' states.
 */
public class AnimationVariables implements ParserKind {
    public static final ConcurrentInitializer<AnimationVariables> instance = new LazyInitializer<>() {
        @Override
        protected AnimationVariables initialize() {
            AnimationVariables variables = new AnimationVariables();
            BetterCombatCompat.registerPredicates(variables);
            ImmersiveMelodiesCompat.registerVariables(variables);
            BackpackConditionRegistrar.registerPredicates(variables);
            return variables;
        }
    };
    private final Map<String, Function<Object, Object>> variables = new LinkedHashMap<>();

    public void define(String name, Function<Object, Object> getter) {
        variables.put(name, getter);
    }

    public void addStringVariable(String name, Function<Object, String> getter) {
        variables.put(name, getter::apply);
    }

    public void addPredicate(String name, Predicate<Object> predicate) {
        variables.put(name, predicate::test);
    }

    /** The named value on an entity; null for a name not defined. */
    @Nullable
    public Object get(String name, Object entity) {
        Function<Object, Object> getter = variables.get(name);
        return getter == null ? null : getter.apply(entity);
    }

    /** ctrl.NAME: the named value on the entity the expression runs on. */
    @Override
    public Object getProperty(String name) {
        if (!variables.containsKey(name)) return null;
        return (MolangFunction) (context, arguments) -> context.getEntity() instanceof ConditionContext<?> target ? get(name, target.getEntity()) : null;
    }
}

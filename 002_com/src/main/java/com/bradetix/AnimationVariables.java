package com.bradetix;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

/**
 * Named values the expressions read from the entity they run on (numbers, texts, flags), by name.
 */
public class AnimationVariables {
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
}

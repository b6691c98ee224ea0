package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;

/**
 * The Fabric version's ctrl.* names: queries that compat code registers for other mods' states,
 * evaluated on the entity's context (007's AnimationRegistry holds the name, on Mojang types).
 */
public class FabricAnimationRegistry implements PropertyProvider {
    private final Map<String, Query> queries = new HashMap<>();

    public void register(String name, Query query) {
        queries.put(name, query);
    }

    public void addTag(String name, Query query) {
        register(name, query);
    }

    public void addProperty(String name, Query query) {
        register(name, query);
    }

    @Override
    public Object getProperty(String name) {
        return queries.get(name);
    }

    /**
     * A value read from the entity's context.
     */
    @FunctionalInterface
    public interface Query {
        Object eval(ModelContext<class_1309> context);
    }
}

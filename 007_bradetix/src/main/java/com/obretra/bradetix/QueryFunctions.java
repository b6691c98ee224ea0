package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

/**
 * The q.* / query.* functions and queries on the entity being evaluated.
 */
public final class QueryFunctions implements PropertyProvider {
    public static final QueryFunctions INSTANCE = new QueryFunctions();
    private final Map<String, Object> queries = new HashMap<>();

    private QueryFunctions() {
        queries.put("log", new LogFunction());
    }

    @Override
    public Object getProperty(String name) {
        return queries.get(name);
    }
}

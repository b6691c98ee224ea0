package com.bradetix;

public class BackpackQueries {
    static void register(QueryRegistry registry) {
        // Lookups use this exact name, so renaming it changes what callers must ask for.
        registry.registerQuery("has_sophisticated_backpack",
                context -> BackpackCompat.hasBackpack(context.getEntity()));
    }
}

package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

/**
 * A named group of expression functions that a compat module fills.
 */
public class ModuleBase implements PropertyProvider {
    protected final Map<String, Object> functions = new HashMap<>();

    @Override
    public Object getProperty(String name) {
        return this.functions.get(name);
    }
}

/*
 * Root lookup for expression evaluation, mapping top-level names to property providers. It
 * combines caller-supplied entries with built-in function sets and three owned scopes. Each scope
 * is reachable under a long name and a one-letter alias. reset clears all three scopes, while
 * resetTempScope clears only the temp store.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class MolangContext implements PropertyProvider {
    protected final Object2ReferenceOpenHashMap<String, Object> variables = new Object2ReferenceOpenHashMap();
    protected final VariableScope variableScope = new VariableScope();
    protected final ContextScope contextScope = new ContextScope();
    protected final TempVariableStore tempScope = new TempVariableStore();

    public MolangContext(@Nullable Map<String, PropertyProvider> map) {
        if (map != null) {
            // Caller entries go in first, so the built-ins put below overwrite any caller key with
            // the same name, such as "math" or "v".
            this.variables.putAll(map);
        }
        this.variables.put("math", MathFunctions.INSTANCE);
        this.variables.put("query", QueryFunctions.INSTANCE);
        this.variables.put("q", QueryFunctions.INSTANCE);
        this.variables.put("loop", LoopFunctions.LOOP);
        this.variables.put("for_each", LoopFunctions.FOR_EACH);
        this.variables.put("variable", this.variableScope);
        // Aliases map to the same instance, so writing through "v" is visible through "variable".
        this.variables.put("v", this.variableScope);
        this.variables.put("context", this.contextScope);
        this.variables.put("c", this.contextScope);
        this.variables.put("temp", this.tempScope);
        this.variables.put("t", this.tempScope);
    }

    @Override // com.obretra.bradetix.PropertyProvider
    public Object getProperty(String str) {
        // Unknown names return null, since the map get has no fallback.
        return this.variables.get(str);
    }

    public void reset() {
        this.variableScope.reset();
        this.contextScope.reset();
        this.tempScope.clear();
    }

    public void resetTempScope() {
        this.tempScope.clear();
    }
}

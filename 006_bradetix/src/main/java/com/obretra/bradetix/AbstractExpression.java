package com.obretra.bradetix;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * An expression read in an environment; it is written back to JSON as its text.
 */
public abstract class AbstractExpression implements FunctionArgument {
    protected final Environment environment;

    protected AbstractExpression(Environment environment) {
        this.environment = environment;
    }

    public JsonElement toJson() {
        return new JsonPrimitive(toString());
    }
}

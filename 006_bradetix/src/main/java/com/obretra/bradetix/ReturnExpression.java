/*
 * Wraps one FunctionArgument, whose get() gives this expression's value. asReturn sets a flag so
 * that toString adds a "return " prefix.
 */
package com.obretra.bradetix;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class ReturnExpression extends AbstractExpression {

    public FunctionArgument expression;
    public boolean returnsValue;

    public ReturnExpression(Environment environment, FunctionArgument expression) {
        super(environment);
        this.expression = expression;
    }

    public AbstractExpression asReturn() {
        // Changes this object and returns it for chaining, and nothing resets the flag.
        this.returnsValue = true;
        return this;
    }

    @Override
    @SyncedMember
    public double get() {
        return this.expression.get();
    }

    @Override
    @SyncedMember
    public String toString() {
        return (this.returnsValue ? "return " : "") + this.expression.toString();
    }

    @Override
    @SyncedMember
    public JsonElement toJson() {
        // A MutableDouble is written as its current number, while other arguments use the parent's
        // JSON form.
        if (this.expression instanceof MutableDouble) {
            return new JsonPrimitive(Double.valueOf(this.expression.get()));
        }
        return super.toJson();
    }
}

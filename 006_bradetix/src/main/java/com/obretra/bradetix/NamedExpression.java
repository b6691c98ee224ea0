/*
 * Extends BaseVariable with a string, heightOffset, kept as given, and passes the other arguments
 * to its constructor.
 */
package com.obretra.bradetix;

public class NamedExpression<T> extends BaseVariable<T> {

    public final String heightOffset;

    public NamedExpression(T config, double point, String str, EvalContext store) {
        super(config, point, store);
        this.heightOffset = str;
    }

}

/*
 * A BaseVariable that also carries a string key, fixed at construction.
 */
package com.obretra.bradetix;

public class NamedValue<T> extends BaseVariable<T> {
    public final String key;

    public NamedValue(T value, double num, String str, EvalContext context) {
        super(value, num, context);
        this.key = str;
    }
}

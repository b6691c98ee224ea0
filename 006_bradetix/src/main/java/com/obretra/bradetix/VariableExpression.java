/*
 * Named expression leaf whose value starts at defaultValue and changes only through set; get
 * returns the latest value and toString the bare name.
 */
package com.obretra.bradetix;

public class VariableExpression implements FunctionArgument {
    private String name;
    private double value;

    public VariableExpression(String name, double defaultValue) {
        this.name = name;
        this.value = defaultValue;
    }

    public void set(double newValue) {
        value = newValue;
    }

    @Override
    @SyncedMember
    public double get() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    @Override
    @SyncedMember
    public String toString() {
        return this.name;
    }
}

/*
 * Expression node choosing between two arguments: any nonzero condition picks ifTrue, zero picks
 * ifFalse, and only the chosen branch is evaluated; toString prints it as "c ? a : b".
 */
package com.obretra.bradetix;

public class TernaryExpression implements FunctionArgument {

    public FunctionArgument ifTrue;
    public FunctionArgument ifFalse;
    public FunctionArgument condition;

    public TernaryExpression(FunctionArgument condition, FunctionArgument ifTrue, FunctionArgument ifFalse) {
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    @Override
    @SyncedMember
    public double get() {
        return condition.get() != 0.0 ? ifTrue.get() : ifFalse.get();
    }

    @Override
    @SyncedMember
    public String toString() {
        return condition.toString() + " ? " + ifTrue.toString() + " : " + ifFalse.toString();
    }
}

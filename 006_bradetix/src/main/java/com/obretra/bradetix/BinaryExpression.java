/*
 * Holds two operands and an operator, and evaluates and prints them as one infix node in a tree of
 * function arguments.
 */
package com.obretra.bradetix;

public class BinaryExpression implements FunctionArgument {
    public Operator operator;

    public FunctionArgument left;

    public FunctionArgument right;

    public BinaryExpression(Operator operator, FunctionArgument left, FunctionArgument right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    @Override
    @SyncedMember
    public double get() {
        // Java evaluates the left operand before the right, so with operands yielding 2.0 and 3.0,
        // calculate receives (2.0, 3.0) in that order.
        return operator.calculate(this.left.get(), this.right.get());
    }

    @SyncedMember
    public String toString() {
        return this.left.toString() + " " + this.operator.sign + " " + this.right.toString();
    }
}

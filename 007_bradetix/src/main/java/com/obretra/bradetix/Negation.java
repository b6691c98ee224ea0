/*
 * Expression tree node that negates one operand, arithmetically or logically, and sends itself to
 * the visitor's Negation overload.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * -operand, or !operand when logical.
 */
public final class Negation implements Visitable {
    private final Visitable operand;
    private final boolean logical;

    public Negation(@NotNull Visitable operand, boolean logical) {
        this.operand = operand;
        this.logical = logical;
    }

    public Visitable getOperand() {
        return this.operand;
    }

    public boolean isLogical() {
        return this.logical;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        // Prints, for example, Not(x) or Negate(x), using the operand's own toString.
        return (this.logical ? "Not(" : "Negate(") + this.operand + ")";
    }
}

/*
 * Immutable binary expression node made of an operator and two operands, none of which may be
 * null. Visitors handle it through the ModelTarget-style accept method, and two nodes are equal
 * when their operator and both operands are equal. Each Operator constant carries a priority and
 * an index.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class SoundTarget implements Visitable {

    private final Operator op;

    private final Visitable left;

    private final Visitable right;

    public SoundTarget(@NotNull Operator op, @NotNull Visitable left, @NotNull Visitable right) {
        // Fails at construction with a NullPointerException whose message names the missing
        // argument.
        this.op = Objects.requireNonNull(op, "op");
        this.left = Objects.requireNonNull(left, "left");
        this.right = Objects.requireNonNull(right, "right");
    }

    @NotNull
    public Operator getOp() {
        return this.op;
    }

    @NotNull
    public Visitable getLeft() {
        return this.left;
    }

    @NotNull
    public Visitable getRight() {
        return this.right;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        // Prints the operator name and then the operands in parentheses. For example, ADD with
        // operands printing x and y gives ADD(x, y).
        return op.name() + "(" + this.left + ", " + this.right + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SoundTarget o1 = (SoundTarget) o;
        // Enum constants are singletons, so comparing by identity is enough.
        if (this.op != o1.op) {
            return false;
        }
        if (!this.left.equals(o1.left)) {
            return false;
        }
        return this.right.equals(o1.right);
    }

    @Override
    public int hashCode() {
        // With operator hash h, left l and right r, the result is 31*(31h+l)+r, with int overflow
        // wrapping. It uses the same three fields as equals.
        return 31 * (31 * this.op.hashCode() + this.left.hashCode()) + this.right.hashCode();
    }

    /**
     * Priorities group operators: LT to GTE share 2200, ADD and SUB 2400, MUL and DIV 2600, EQ and
     * NEQ 2000. ASSIGN has the lowest value at 1 and ARROW the highest at 3000.
     */
    public enum Operator {
        AND(1800, 0),
        OR(1600, 1),
        LT(2200, 2),
        LTE(2200, 3),
        GT(2200, 4),
        GTE(2200, 5),
        ADD(2400, 6),
        SUB(2400, 7),
        MUL(2600, 8),
        DIV(2600, 9),
        ARROW(3000, 10),
        NULL_COALESCE(1200, 11),
        ASSIGN(1, 12),
        CONDITIONAL(1400, 13),
        EQ(2000, 14),
        NEQ(2000, 15);

        private final int priority;

        private final int index;

        Operator(int priority, int index) {
            this.priority = priority;
            // Each index currently equals the constant's ordinal(), 0 through 15 in declaration
            // order.
            this.index = index;
        }

        public int getPriority() {
            return this.priority;
        }

        public int getIndex() {
            return this.index;
        }
    }
}

/*
 * Represents an immutable binary node of an expression tree: an operator plus left and right
 * operand nodes, all rejected if null at construction. Visitors reach it through accept, which
 * hands the node back to the visitor's visit method. Equality and hashing are structural and
 * recurse through both operands.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class BinaryExpression implements Visitable {
  private final Operator op;
  private final Visitable left;
  private final Visitable right;

  public BinaryExpression(@NotNull Operator op, @NotNull Visitable left, @NotNull Visitable right) {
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
    // Double dispatch: the overload chosen is the visitor's visit for BinaryExpression, so the
    // visitor decides the result type R.
    return visitor.visit(this);
  }

  @Override
  public String toString() {
    // Prints prefix form, e.g. an ADD of nodes a and b renders as "ADD(a, b)", recursing into the
    // operands' own toString.
    return this.op.name() + "(" + this.left + ", " + this.right + ")";
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    BinaryExpression that = (BinaryExpression) obj;
    // Enum constants are singletons, so identity comparison is enough for the operator.
    if (op != that.op) return false;
    if (!left.equals(that.left)) return false;
    return right.equals(that.right);
  }

  @Override
  public int hashCode() {
    // Combines the same three fields that equals compares, in the same order, so equal trees hash
    // equally.
    int result = op.hashCode();
    result = 31 * result + left.hashCode();
    result = 31 * result + right.hashCode();
    return result;
  }

  /**
   * Each constant carries a precedence and a numeric code; the codes run 0 to 15 with no repeats,
   * while several operators share a precedence, such as the four comparisons at 2200.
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
    private final int precedence;
    private final int code;

    Operator(int precedence, int code) {
      this.precedence = precedence;
      this.code = code;
    }

    public int getPrecedence() {
      return this.precedence;
    }

    public int getCode() {
      return this.code;
    }

  }
}

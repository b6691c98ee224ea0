/*
 * Represents a block as an ordered list of expressions that a visitor can walk, with equality
 * based only on the list contents.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 表达式执行作用域
 * <p>
 * 由一系列表达式组成的块。
 */
public final class ExecutionScope implements Visitable {

    /** 表达式列表 */
    private final List<Visitable> expressions;

    /**
     * 构造指定表达式列表的作用域
     *
     * @param expressions 表达式列表
     */
    public ExecutionScope(@NotNull List<Visitable> expressions) {
        // A null list fails here; the list is kept by reference, not copied.
        this.expressions = Objects.requireNonNull(expressions, "expressions");
    }

    /**
     * 获取作用域中的表达式列表
     *
     * @return 表达式列表
     */
    @NotNull
    public List<Visitable> getExpressions() {
        return expressions;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        // Passing this selects the visitor's overload for scopes.
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "ExecutionScope(" + expressions + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The class is final, so this matches only other scopes.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ExecutionScope that = (ExecutionScope) o;
        // List equality compares element by element, so order matters.
        return expressions.equals(that.expressions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(expressions);
    }
}

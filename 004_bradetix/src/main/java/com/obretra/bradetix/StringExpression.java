/*
 * Holds a string literal of the expression tree, keeping alongside it an id from BoneIdMapper that
 * equals uses to compare two literals.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 字符串表达式
 * 表示一个字符串字面量。
 */
public final class StringExpression implements Visitable {

    /** 字符串的值 */
    private final String value;

    /** 字符串的哈希值 */
    private final int hash;

    /**
     * 构造指定值的字符串表达式
     *
     * @param value 字符串值
     */
    public StringExpression(@NotNull String value) {
        this.value = Objects.requireNonNull(value, "value");
        // The id is computed once here, not with String.hashCode; getHash exposes it.
        this.hash = BoneIdMapper.getId(value);
    }

    /**
     * 获取字符串值
     *
     * @return 字符串值
     */
    @NotNull
    public String getValue() {
        return value;
    }

    /**
     * 获取字符串的哈希值
     *
     * @return 哈希值
     */
    public int getHash() {
        return hash;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        // Returns the raw text, without quotes.
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // A plain String compares by text.
        if (o instanceof String) {
            return this.value.equals(o);
        }

        if (o instanceof StringExpression expression) {
            // Two literals are equal when their BoneIdMapper ids match, without comparing text.
            return this.hash == expression.hash;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the text's own hash, unlike getHash.
        return this.value.hashCode();
    }
}

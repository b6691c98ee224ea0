/*
 * A syntax-tree node for a statement block: it keeps its statements in list order and passes
 * itself to the visitor's Sequence overload.
 */
package com.obretra.bradetix;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A { ... } block of statements separated by ';'.
 */
public final class Sequence implements Visitable {
    private final List<Visitable> statements;

    /**
     * Keeps the caller's list as given, not a copy, so later changes to that list show up here.
     */
    public Sequence(@NotNull List<Visitable> statements) {
        this.statements = statements;
    }

    public List<Visitable> getStatements() {
        return this.statements;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "Sequence(" + this.statements + ")";
    }
}

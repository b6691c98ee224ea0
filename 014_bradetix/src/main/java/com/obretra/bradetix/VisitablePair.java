/*
 * Expression node holding two Visitable children. accept hands the pair itself to the visitor,
 * which decides whether to visit the first and second children.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public class VisitablePair implements Visitable {

    private final Visitable first;
    private final Visitable second;

    public VisitablePair(Visitable first, Visitable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }

    public Visitable getFirst() {
        return this.first;
    }

    public Visitable getSecond() {
        return this.second;
    }
}

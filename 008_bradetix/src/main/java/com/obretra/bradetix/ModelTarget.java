/*
 * Expression node holding two Visitable children. The visitor's overload for ModelTarget decides
 * what a visit returns. Unlike SoundTarget, null children are not rejected.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public class ModelTarget implements Visitable {

    private final Visitable first;

    private final Visitable second;

    public ModelTarget(Visitable first, Visitable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        // Double dispatch: the visitor's overload chosen for this type produces the result.
        return visitor.visit(this);
    }

    public Visitable getFirst() {
        return this.first;
    }

    public Visitable getSecond() {
        return this.second;
    }
}

/*
 * Evaluates by passing its stored list and boolean flag to the scope's resolve and returning that
 * result unchanged.
 */
package com.obretra.bradetix;

import java.util.List;

public class ListExpression implements AnimationInfo {
    private final List<Visitable> items;
    private final boolean flag;

    public ListExpression(List<Visitable> list, boolean z) {
        this.items = list;
        this.flag = z;
    }

    @Override
    public Object evalUnsafe(EntityVariable<?> scope) {
        return scope.resolve(this.items, this.flag);
    }
}

/*
 * Wraps a fixed list of visitables and a flag. Evaluation passes both, unchanged, to the
 * variable's resolve and returns its result.
 */
package com.obretra.bradetix;

import java.util.List;

public class VisitableAnimationInfo implements AnimationInfo {

    private final List<Visitable> visitables;

    private final boolean flag;

    public VisitableAnimationInfo(List<Visitable> visitables, boolean flag) {
        this.visitables = visitables;
        this.flag = flag;
    }

    @Override
    public Object evalUnsafe(EntityVariable<?> variable) {
        return variable.resolve(visitables, flag);
    }
}

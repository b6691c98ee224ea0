/*
 * Pairs an inner Visitable with an id that BoneIdMapper resolves from a name once, at
 * construction. Visitors receive the wrapper itself and read the inner expression and the id from
 * it.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public class IndexedWrapper implements Visitable {
    private final Visitable inner;
    private final int index;
    
    public IndexedWrapper(Visitable expression, String name) {
        this.inner = expression;
        this.index = BoneIdMapper.getId(name);
    }
    
    @Override
    public <R> R accept(@NotNull ExpressionVisitor<R> visitor) {
        return visitor.visit(this);
    }
    
    public Visitable getInner() {
        return this.inner;
    }
    
    public int getIndex() {
        return this.index;
    }
}

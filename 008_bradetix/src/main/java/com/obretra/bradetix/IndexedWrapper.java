package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public class IndexedWrapper implements Expression {
    private final Expression inner;
    private final int index;
    
    public IndexedWrapper(Expression expression, String name) {
        this.inner = expression;
        // The name is mapped to an id once at construction and is not kept.
        this.index = IdMapper.getId(name);
    }
    
    @Override
    public <R> R accept(@NotNull TypeVisitor<R> visitor) {
        return visitor.visit(this);
    }
    
    public Expression getInner() {
        return this.inner;
    }
    
    public int getIndex() {
        return this.index;
    }
}

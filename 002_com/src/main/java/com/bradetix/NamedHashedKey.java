/*
 * Visitable node that wraps a parent ValueVisitor and the id StringIdRegistry.register returns for
 * the key, computed once at construction; apply passes the node itself to visitor.visit.
 */
package com.bradetix;

import org.jetbrains.annotations.NotNull;

public class NamedHashedKey implements ValueVisitor {
    private final ValueVisitor delegate;
    private final int nameHash;

    public NamedHashedKey(ValueVisitor parent, String key) {
        delegate = parent;
        nameHash = StringIdRegistry.register(key);
    }

    @Override
    public <R> R apply(@NotNull Visitor<R> visitor) {
        return visitor.visit(this);
    }

    public ValueVisitor getDelegate() {
        return delegate;
    }

    public int getNameHash() {
        return nameHash;
    }
}

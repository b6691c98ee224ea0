package com.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The context an expression is evaluated in: the thing it runs on (an entity's animation step,
 * a property provider).
 */
public class ModelAccess<TEntity> implements EntityHolder<TEntity> {
    @Nullable
    private final TEntity entity;

    public ModelAccess(@Nullable TEntity entity) {
        this.entity = entity;
    }

    @Override
    public TEntity getEntity() {
        return entity;
    }

    @Override
    public Object evaluateRaw(@NotNull ParsedEntry entry) {
        return entry.evaluate(this);
    }

    /** Runs the statements in turn (or in reverse); the value is the last one's. */
    @Override
    public Object evaluateRawList(@NotNull Iterable<ParsedEntry> entries, boolean order) {
        java.util.List<ParsedEntry> list = new java.util.ArrayList<>();
        entries.forEach(list::add);
        if (!order) java.util.Collections.reverse(list);
        Object value = null;
        for (ParsedEntry entry : list) value = entry.evaluate(this);
        return value;
    }
}

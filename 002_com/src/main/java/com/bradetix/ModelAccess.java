package com.bradetix;

import com.obretra.bradetix.EntityVariableImpl;
import com.obretra.bradetix.Sequence;
import com.obretra.bradetix.VariableSetter;
import com.obretra.bradetix.Visitable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The context an expression is evaluated in: the thing it runs on (an entity's animation step,
 * a property provider). It evaluates the built parser's nodes (EntityVariableImpl).
 */
public class ModelAccess<TEntity> extends EntityVariableImpl<TEntity> implements EntityHolder<TEntity> {
    public ModelAccess(@Nullable TEntity entity) {
        super(entity);
    }

    @Override
    public Object evaluateRaw(@NotNull Visitable entry) {
        return resolve(entry);
    }

    /** Runs the statements in turn (or in reverse); the value is the last one's. */
    @Override
    public Object evaluateRawList(@NotNull Iterable<Visitable> entries, boolean order) {
        List<Visitable> list = new ArrayList<>();
        entries.forEach(list::add);
        if (!order) Collections.reverse(list);
        return resolve(list, false);
    }

    /** loop(count, {...}): runs the block count times, until a break or a return. */
    public void applyArrayData(Sequence body, int count) {
        repeat(body, count);
    }

    /** for_each(variable, values, {...}): sets the variable to each value in turn and runs the block. */
    public void applyArrayData(Sequence body, VariableSetter variable, Iterable<?> values) {
        iterate(body, variable, values);
    }
}

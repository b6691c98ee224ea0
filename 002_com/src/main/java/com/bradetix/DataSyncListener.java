package com.bradetix;

import com.obretra.bradetix.EntityContext;
import com.obretra.bradetix.VariableSetter;

import org.jetbrains.annotations.NotNull;

/**
 * A named value that expressions read and assign (v.*, c.*, t.*); to the built parser it is a
 * variable setter.
 */
public interface DataSyncListener extends VariableSetter {
    Object getData(@NotNull MolangContext2<?> context);

    void setData(@NotNull MolangContext2<?> context, Object value);

    @Override
    default Object getValue(@NotNull EntityContext<?> context) {
        return getData(context instanceof MolangContext2<?> ctx ? ctx : EntityHolder.of(context.getEntity()));
    }

    @Override
    default void assign(@NotNull EntityContext<?> context, Object value) {
        setData(context instanceof MolangContext2<?> ctx ? ctx : EntityHolder.of(context.getEntity()), value);
    }
}

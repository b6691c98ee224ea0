/*
 * Expression that reads its first three arguments as doubles and returns Mth.m_14008_ applied to
 * them in that order.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class ClampExpression implements Expression {

    @Override
    @SyncedMember
    public boolean acceptsArgument(int count) {
        // Three or more arguments are accepted, but evaluate never reads any argument after the
        // third.
        return count >= 3;
    }

    @Override
    @SyncedMember
    public Object evaluate(EntityContext<?> context, Arguments arguments) {
        return Mth.m_14008_(arguments.getDouble(context, 0), arguments.getDouble(context, 1), arguments.getDouble(context, 2));
    }
}

/*
 * Reads arguments 0, 1 and 2 as doubles and returns Mth.m_14008_ of them in that order;
 * acceptsArgument holds only for 3.
 */
package com.obretra.bradetix;

import net.minecraft.util.Mth;

public class ClampFunction implements Expression {
    @Override
    public Object evaluate(EntityContext<?> contextHolder, Arguments arguments) {
        return Mth.m_14008_(arguments.getDouble(contextHolder, 0), arguments.getDouble(contextHolder, 1), arguments.getDouble(contextHolder, 2));
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i == 3;
    }
}

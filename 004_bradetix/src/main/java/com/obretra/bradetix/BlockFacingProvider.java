/*
 * Expression that evaluates to an int from the block at the entity's optional position: it returns
 * method_10161 of that block's field_11177 property value when both are present, and 0 in every
 * other case.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;

public class BlockFacingProvider implements CompiledExpression {
    public Integer getFacing(ModelContext<class_1309> modelContext) {
        Optional<class_2338> blockPos = modelContext.getEntity().method_24832();
        if (blockPos.isPresent()) {
            Optional<class_2350> facing = modelContext.getEntity().method_37908().method_8320(blockPos.get()).method_28500(class_2383.field_11177);
            if (facing.isPresent()) {
                return facing.get().method_10161();
            }
        }
        return 0;
    }

    @Override
    public Object eval(Object obj) {
        // The argument is cast to ModelContext without any check.
        return getFacing((ModelContext) obj);
    }
}

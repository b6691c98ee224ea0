package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * The Fabric version's block lookup for query functions, as 007's EquipmentSlotUtil.getBlockAt: the first three
 * arguments are an offset from the entity, at most 5 blocks on each axis.
 */
public final class BlockStateResolver {
    private static final int MAX_BLOCK_OFFSET = 5;

    private BlockStateResolver() {
    }

    @Nullable
    public static class_2680 resolve(EntityContext<ModelContext<class_1297>> context, Expression.Arguments arguments) {
        double x = arguments.getDouble(context, 0);
        double y = arguments.getDouble(context, 1);
        double z = arguments.getDouble(context, 2);
        if (Math.abs(x) > MAX_BLOCK_OFFSET || Math.abs(y) > MAX_BLOCK_OFFSET || Math.abs(z) > MAX_BLOCK_OFFSET) {
            return null;
        }
        class_1297 entity = context.getEntity().getEntity();
        class_2338 pos = new class_2338((int) Math.round(entity.method_23317() + x - 0.5), (int) Math.round(entity.method_23318() + y - 0.5), (int) Math.round(entity.method_23321() + z - 0.5));
        return entity.method_37908().method_8320(pos);
    }

    /**
     * The equipment slot of that name (mainhand, offhand, head, chest, legs, feet; any case), as 007's
     * EquipmentSlotUtil.getSlot; another name is reported on the context and gives null.
     */
    @Nullable
    public static class_1304 resolveSlot(ModelContext<?> context, @Nullable String name) {
        if (name == null) {
            return null;
        }
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5923().equals(name.toLowerCase(Locale.ENGLISH))) {
                return slot;
            }
        }
        context.log("Illegal slot type: %s.", name);
        return null;
    }
}

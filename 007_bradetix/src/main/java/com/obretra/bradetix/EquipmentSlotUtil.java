/*
 * Static helpers for entity-based expressions. They convert a day-time tick count to a fraction of
 * a day, look up the block at a bounded offset from an entity, and map a slot name to an
 * EquipmentSlot. SLOT_BY_NAME is filled by the static block when the class loads and is only read
 * afterwards.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class EquipmentSlotUtil {
    private static final HashMap<String, EquipmentSlot> SLOT_BY_NAME = new HashMap<>();
    private static final int MAX_BLOCK_OFFSET = 5;

    /**
     * The 6000-tick shift maps tick 0 to 0.25, 6000 to 0.5 and 18000 to 0. A negative input gives
     * a negative fraction, because % keeps the sign.
     */
    public static float timeOfDay(long daytime) {
        return (daytime + 6000L) / 24000.0F % 1.0F;
    }

    @Nullable
    public static BlockState getBlockAt(EntityContext<EntityHolder<Entity>> context, Expression.Arguments arguments) {
        return getBlockAt(context, arguments, 0);
    }

    @Nullable
    public static BlockState getBlockAt(EntityContext<EntityHolder<Entity>> context, Expression.Arguments arguments, int offset) {
        double x = arguments.getDouble(context, offset);
        double y = arguments.getDouble(context, offset + 1);
        double z = arguments.getDouble(context, offset + 2);
        // Each offset component is limited to 5 blocks either way; beyond that no block is read.
        if (Math.abs(x) > MAX_BLOCK_OFFSET || Math.abs(y) > MAX_BLOCK_OFFSET || Math.abs(z) > MAX_BLOCK_OFFSET) {
            return null;
        }
        Entity entity = context.getHolder().getEntity();
        // round(v - 0.5) equals floor(v), which picks the block containing the point; for example
        // 10.3 gives 10 and -0.3 gives -1.
        BlockPos blockPos = new BlockPos((int) Math.round(entity.getX() + x - 0.5), (int) Math.round(entity.getY() + y - 0.5), (int) Math.round(entity.getZ() + z - 0.5));
        return entity.level().getBlockState(blockPos);
    }

    @Nullable
    public static EquipmentSlot getSlot(EntityHolder<?> holder, String input) {
        // A null name returns null without reporting an error.
        if (input == null) {
            return null;
        }
        // The lookup ignores case under a fixed English locale, so "MainHand" matches the same
        // slot as "mainhand".
        EquipmentSlot slot = SLOT_BY_NAME.get(input.toLowerCase(Locale.ENGLISH));
        if (slot == null) {
            holder.reportError("Illegal slot type: %s.", input);
        }
        return slot;
    }

    static {
        SLOT_BY_NAME.put("chest", EquipmentSlot.CHEST);
        SLOT_BY_NAME.put("feet", EquipmentSlot.FEET);
        SLOT_BY_NAME.put("head", EquipmentSlot.HEAD);
        SLOT_BY_NAME.put("legs", EquipmentSlot.LEGS);
        SLOT_BY_NAME.put("mainhand", EquipmentSlot.MAINHAND);
        SLOT_BY_NAME.put("offhand", EquipmentSlot.OFFHAND);
    }
}

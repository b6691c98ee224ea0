package com.bradetix;

import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Reads the queries' common arguments: an equipment slot by name, and a block near the entity.
 */
public final class BlockStateHelper {
    private static final Map<String, EquipmentSlot> SLOTS = Map.of("chest", EquipmentSlot.CHEST, "feet", EquipmentSlot.FEET,
            "head", EquipmentSlot.HEAD, "legs", EquipmentSlot.LEGS, "mainhand", EquipmentSlot.MAINHAND, "offhand", EquipmentSlot.OFFHAND);
    /** How far (in blocks, on each axis) a query may look. */
    private static final int MAX_OFFSET = 5;

    private BlockStateHelper() {
    }

    /** The slot of that name (chest, feet, head, legs, mainhand, offhand); an unknown name is reported. */
    @Nullable
    public static EquipmentSlot getEquipmentSlot(ConditionContext<?> context, @Nullable String name) {
        if (name == null) return null;
        EquipmentSlot slot = SLOTS.get(name.toLowerCase(Locale.ENGLISH));
        if (slot == null) context.reportError("Illegal slot type: %s.", name);
        return slot;
    }

    /** The block at the offset the first three arguments give from the entity, at most five blocks away. */
    @Nullable
    public static BlockState getBlockState(MolangContext2<ConditionContext<Entity>> context, MolangFunction.MolangArguments arguments) {
        double x = arguments.getDouble(context, 0);
        double y = arguments.getDouble(context, 1);
        double z = arguments.getDouble(context, 2);
        if (Math.abs(x) > MAX_OFFSET || Math.abs(y) > MAX_OFFSET || Math.abs(z) > MAX_OFFSET) return null;
        Entity entity = context.getEntity().getEntity();
        BlockPos pos = new BlockPos((int) Math.round(entity.getX() + x - 0.5), (int) Math.round(entity.getY() + y - 0.5),
                (int) Math.round(entity.getZ() + z - 0.5));
        return entity.level().getBlockState(pos);
    }
}

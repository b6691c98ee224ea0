/*
 * Script condition that looks at one block near the entity. The first three int arguments are an
 * offset from the entity's block position, and every later argument names a tag. The result is
 * true only when that block has all the listed tags.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 方块 标签 条件
 * 三个变量 ((x, y, z), 方块的标签(字符串))
 * 表示 在该位置的方块有 某个标签返回true
 */
public class BlockTagCondition extends EntityFilter {

    @Override
    protected Object evaluateEntity(EvalContext<EntityContext<Entity>> context, ScriptFunction.Arguments arguments) {
        Entity entity = context.getEntityContext().getEntity();
        int x = arguments.getInt(context, 0); // 表示哪个方块
        int y = arguments.getInt(context, 1);
        int z = arguments.getInt(context, 2);
        // An offset beyond 8 on any axis, such as (9, 0, 0), returns false without reading the
        // world.
        if (Math.abs(x) > 8 || Math.abs(y) > 8 || Math.abs(z) > 8) {
            return false;
        }
        BlockState blockState = context.getEntityContext().getEntity().m_9236_().m_8055_(entity.m_20183_().m_7918_(x, y, z));
        for (int index = 3; index < arguments.size(); index++) { // 获取方块的标签
            ResourceLocation evaluateString = ResourceLocations.parse(context.getEntityContext(), arguments.getString(context, index));
            // Tags are checked in order, so an unparseable name yields null only if every tag
            // before it matched; a missing tag earlier on returns false first.
            if (evaluateString == null) {
                return null;
            }
            if (!blockState.m_204336_(ForgeRegistries.BLOCKS.tags().createTagKey(evaluateString))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs the three offsets plus at least one tag name.
     */
    @Override
    public boolean acceptsArgumentCount(int i) {
        return i >= 4;
    }
}

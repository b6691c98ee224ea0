/*
 * Tests the holder stored in biome, looked up at the entity's block position, against one or more
 * tag ids given as arguments, returning true on the first match.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * 实体标签条件类
 * 继承自EntityTargetFilter，用于根据实体所属的生物群系标签来过滤和判断实体
 */
public class EntityTagCondition extends EntityTargetFilter {

    /**
     * 检查实体所属的生物群系是否匹配给定的标签
     *
     * @param molangEvaluator Molang评估器，包含实体上下文信息
     * @param arguments      执行参数，包含要检查的标签列表
     * @return 如果实体所属生物群系匹配任一标签返回true，如果标签无效返回null，否则返回false
     */
    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> molangEvaluator, Arguments arguments) {
        class_1297 entity = molangEvaluator.getEntity().getEntity();
        class_6880 biome = entity.method_37908().method_23753(entity.method_24515());
        // Arguments are checked in order: a match before an unresolved id returns true, while an
        // unresolved id before any match returns null. For example, [matching, invalid] gives true
        // and [non-matching, invalid] gives null.
        for (int i = 0; i < arguments.size(); i++) {
            class_2960 resourceLocation = arguments.getIdentifier(molangEvaluator, i);
            if (resourceLocation == null) return null;
            if (biome.method_40220(class_6862.method_40092(class_7924.field_41236, resourceLocation))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查标签数量是否满足要求
     *
     * @param tagCount 标签数量
     * @return 如果标签数量大于等于1返回true，否则返回false
     */
    @Override
    public boolean acceptsArgument(int tagCount) {
        return tagCount >= 1;
    }
}

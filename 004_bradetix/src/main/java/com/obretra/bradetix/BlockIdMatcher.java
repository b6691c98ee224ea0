package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * 方块 ID 匹配器函数
 * 判断当前查询位置的方块资源位置是否为所列指定 ID 之一。
 */
public class BlockIdMatcher extends EntityTargetFilter {
    /**
     * 判断方块类型是否匹配
     * 先通过 BlockStateResolver 解析请求的方块状态，然后遍历被请求的方块 ID
     * 找到匹配项则返回 true，否则返回 false。
     * @param queryContext  模型查询上下文
     * @param arguments 被请求匹配的方块 ID
     * @return true 表示方块匹配其中一个 ID，false 表示不匹配，null 表示无法解析方块或方块 ID 为注册表默认值
     */
    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> queryContext, Arguments arguments) {
        class_2680 blockState = BlockStateResolver.resolve(queryContext, arguments);
        if (blockState == null) {
            return null;
        }
        class_2960 blockId = class_7923.field_41175.method_10221(blockState.method_26204());
        // A block that maps to the registry's default id is treated as unresolved and returns
        // null.
        if (blockId == class_7923.field_41175.method_10137()) {
            return null;
        }
        // Only arguments from index 3 on are compared as block ids. With none, the result is
        // false.
        for (int i = 3; i < arguments.size(); i++) {
            if (blockId.equals(arguments.getIdentifier(queryContext, i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i > 3;
    }
}

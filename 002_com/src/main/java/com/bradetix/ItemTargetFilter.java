package com.bradetix;

import net.minecraft.world.item.Item;

/**
 * 用于物品动画兼容的条件过滤器，仅匹配目标为物品的上下文
 */
public class ItemTargetFilter extends AbstractEntityFilter<Item> {

    /**
     * 构造函数，初始化过滤器
     * @param subfilter 子过滤器条件源
     */
    public ItemTargetFilter(ConditionSource<?, ConditionContext<Item>> subfilter) {
        super(subfilter);
    }

    /**
     * 判断条件上下文的目标是否为物品
     * @param context 条件上下文，包含目标信息
     * @return 如果目标为物品返回 true，否则返回 false
     */
    @Override
    protected boolean matches(ConditionContext<?> context) {
        // Only the target's runtime type is checked; a null target never matches.
        return context.getTarget() instanceof Item;
    }
}

package com.obretra.bradetix;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Sophisticated Backpacks 背包 Curios 饰品槽位兼容工具
 */
public class CuriosBackpackUtil {

    private static final String BACK_SLOT = "back";

    /**
     * 获取 Curios 背部槽位中的 Sophisticated Backpacks 背包
     * @param entity 实体
     * @return 背包物品，未找到则返回 null
     */
    @Nullable
    public static ItemStack getBackpack(LivingEntity entity) {
        // Returns null when the entity has no Curios inventory or no "back" slot handler;
        // otherwise whatever findStack returns for a BackpackItem stack.
        return CuriosApi.getCuriosInventory(entity)
                .flatMap(handler -> handler.getStacksHandler(BACK_SLOT))
                .map(handler -> CuriosHelper.findStack(handler, stack -> stack.getItem() instanceof BackpackItem))
                .orElse(null);
    }
}

/*
 * A Molang function that builds an item set for the entity being evaluated. Argument 0 is a
 * non-empty name, and each later argument is an id looked up in class_7923.field_41178 and
 * collected. ItemSetCreator.create then receives the entity, the name and the set.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;

/**
 * ItemSetFunction类，用于处理物品集相关的函数求值。
 * 继承自LivingOnlyMolangFilter，仅适用于实体（Living Entities）。
 */
public class ItemSetFunction extends LivingOnlyMolangFilter {

    /**
     * 方法重写，用于函数求值。
     *
     * @param evaluator 表达式求值器
     * @param arguments 函数参数
     * @return 返回物品集的创建结果，如果失败则返回null
     */
    @Override
    protected Object evaluate(MolangEvaluator<ModelContext<class_1309>> evaluator, MolangFunction.Arguments arguments) {
        String string = arguments.getString(evaluator, 0);
        if (StringUtils.isEmpty(string)) {
            return null;
        }
        // The set comes from ItemCollectionCache and is cleared first, so entries from an earlier
        // call never carry over.
        ReferenceOpenHashSet set = ItemCollectionCache.itemSetCache.get();
        set.clear();
        for (int i = 1; i < arguments.size(); i++) {
            class_2960 resourceLocation = arguments.getResourceLocation(evaluator, i);
            // One unreadable id aborts the whole call with null, while an id whose lookup gives
            // null is simply skipped.
            if (resourceLocation == null) {
                return null;
            }
            class_1792 item = (class_1792) class_7923.field_41178.method_10223(resourceLocation);
            if (item != null) {
                set.add(item);
            }
        }
        return ItemSetCreator.create(evaluator.getEntity().getEntity(), string, set);
    }

    /**
     * 方法重写，用于判断函数接受的参数个数。
     *
     * @param i 参数个数
     * @return 如果参数个数大于0，则返回true，否则返回false
     */
    @Override
    public boolean acceptsArgCount(int i) {
        // At least the name is required; a call with only the name passes an empty set.
        return i > 0;
    }
}

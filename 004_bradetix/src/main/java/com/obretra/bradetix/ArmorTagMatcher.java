package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Evaluates only for living entities. Argument 0 names the equipment slot and every later argument
 * is an item tag id. The result is true on the first matching tag.
 */
public class ArmorTagMatcher extends AbstractLivingEntityFilter {

    /**
     * 检查装备槽中的物品是否属于任一给定的物品标签
     *
     * @param molangEvaluator 求值器
     * @param arguments      参数，第一个为装备槽，其余为标签 ID
     * @return 是否匹配；参数无效时为 null
     */
    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> molangEvaluator, Arguments arguments) {
        class_1304 fromString = BlockStateResolver.resolveSlot(molangEvaluator.getEntity(), arguments.getString(molangEvaluator, 0));
        // An unresolved slot name makes the whole call invalid (null), not a false match.
        if (fromString == null) {
            return null;
        }
        class_1799 equippedShield = EquipmentHelper.getEquippedShield(molangEvaluator.getEntity().getEntity(), fromString);
        // An empty slot is in no tag, so false comes back without reading the tag arguments.
        if (equippedShield.method_7960()) {
            return false;
        }
        for (int i = 1; i < arguments.size(); i++) {
            class_2960 resourceLocation = arguments.getIdentifier(molangEvaluator, i);
            // A bad tag id gives null only if no earlier tag has already matched.
            if (resourceLocation == null) {
                return null;
            }
            if (equippedShield.method_31573(class_6862.method_40092(class_7924.field_41197, resourceLocation))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 参数数量是否有效
     *
     * @param i 参数数量
     * @return 至少两个参数时为 true
     */
    @Override
    public boolean acceptsArgument(int i) {
        // Needs a slot plus at least one tag.
        return i >= 2;
    }
}

/*
 * Evaluates a check on a living entity. The first argument resolves to an equipment slot and the
 * stack in that slot is read. The result is true only if that stack carries every tag named by the
 * remaining arguments. It is null when the slot or an identifier cannot be resolved, and false
 * when the slot is empty.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Molang 谓词 | 检查生物指定槽位的装备是否含有特定标签
 */
public class ArmorTagPredicate extends AbstractLivingEntityFilter {

    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> self, Arguments args) {
        // Argument 0 names the slot; a name that cannot be resolved gives null rather than false.
        class_1304 slot = BlockStateResolver.resolveSlot(self.getEntity(), args.getString(self, 0));
        if (slot == null) {
            return null;
        }

        class_1309 entity = self.getEntity().getEntity();
        class_1799 armor = EquipmentHelper.getEquippedShield(entity, slot);
        // The empty check runs before any tag is read. With only a slot argument, an empty slot
        // gives false and a filled one gives true, because the loop never runs.
        if (armor.method_7960()) {
            return false;
        }

        // Tags are ANDed. For arguments (slot, a, b), the result is false as soon as a or b is
        // missing and true only when both match. A null identifier returns null even after earlier
        // matches.
        for (int i = 1; i < args.size(); i++) {
            class_2960 id = args.getIdentifier(self, i);
            if (id == null) {
                return null;
            }

            if (armor.method_31573(class_6862.method_40092(class_7924.field_41197, id))) {
                continue;
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean acceptsArgument(int i) {
        // Indexes 2 and above are reported as accepted; indexes 0 and 1 return false.
        return i >= 2;
    }
}

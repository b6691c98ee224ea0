package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_7923;

/**
 * q.dump_equipped_item(slot): for a visible context, sends the name, registry id and each tag of the item the entity
 * wears in that slot (mainhand, offhand, head, chest, legs, feet) as separate messages, as dump_relative_block does
 * for a block. Always null.
 */
public class EquippedItemDumper extends AbstractLivingEntityFilter {
    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> context, Arguments arguments) {
        if (!context.getEntity().isVisible()) {
            return null;
        }
        class_1304 slot = BlockStateResolver.resolveSlot(context.getEntity(), arguments.getString(context, 0));
        if (slot == null) {
            return null;
        }
        class_1799 stack = EquipmentHelper.getEquippedShield(context.getEntity().getEntity(), slot);
        if (stack.method_7960()) {
            return null;
        }
        context.getEntity().log(class_2561.method_43470("Display ").method_10852(class_2564.method_47523(stack.method_7964().method_10858(99))));
        context.getEntity().log(class_2561.method_43470("Name ").method_10852(class_2564.method_47523(class_7923.field_41178.method_10221(stack.method_7909()).toString())));
        stack.method_40133().forEach(tag -> context.getEntity().log(class_2561.method_43470("Tag ").method_10852(class_2564.method_47523(tag.comp_327().toString()))));
        return null;
    }

    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }
}

/*
 * Tests the stack an entity has in a named slot against a text token, giving 1 for a match and 0
 * otherwise. Argument 0 names the slot and argument 1 is the token: "empty", "$" before an id, or
 * "#" before a tag id. null means no answer at all, which is different from 0.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;

/**
 * 盔甲槽位判断
 */
public class ArmorSlotPredicate extends AbstractLivingEntityFilter {

    private static final String PREFIX_ITEM_ID = "$";

    private static final String PREFIX_TAG = "#";

    private static final String EMPTY_TOKEN = "empty";

    private static final int RESULT_FAIL = 0;

    private static final int RESULT_PASS = 1;

    public static ArmorSlotPredicate create() {
        return new ArmorSlotPredicate();
    }

    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> evaluator, Expression.Arguments context) {
        class_1304 slot = BlockStateResolver.resolveSlot(evaluator.getEntity(), context.getString(evaluator, 0));
        // A name that resolves to no slot, or to a slot whose method_5925() is not
        // class_1304.class_1305.field_6178, gives null rather than 0.
        if (slot == null || slot.method_5925() != class_1304.class_1305.field_6178) {
            return null;
        }
        String token = context.getString(evaluator, 1);
        class_1309 entity = evaluator.getEntity().getEntity();
        if (StringUtils.isBlank(token)) {
            return RESULT_FAIL;
        }
        class_1799 stack = entity.method_6118(slot);
        // "empty" passes only for an empty stack; with a filled stack it falls through, has
        // neither prefix and ends as 0.
        if (stack.method_7960() && token.equals(EMPTY_TOKEN)) {
            return RESULT_PASS;
        }
        // Both prefixed forms drop the first character, so "$a:b" and "#a:b" each look up "a:b".
        String name = token.substring(1);
        if (token.startsWith(PREFIX_ITEM_ID)) {
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (id == null) {
                return RESULT_FAIL;
            }
            return name.equals(id.toString()) ? RESULT_PASS : RESULT_FAIL;
        }
        if (!token.startsWith(PREFIX_TAG)) {
            return RESULT_FAIL;
        }
        class_2960 id = new class_2960(name);
        return stack.method_31573(class_6862.method_40092(class_7923.field_41178.method_30517(), id)) ? 1 : RESULT_FAIL;
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 2 || index == 3;
    }
}

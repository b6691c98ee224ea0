/*
 * Tests the item in an entity's equipment slot against a text spec and returns 1 for a match and 0
 * otherwise. The slot name and the spec come from arguments 0 and 1. A hand predicate, chosen by
 * the factory methods, must pass before the item is examined. The spec is either the word "empty"
 * or a one-character prefix ("$" for item id, "#" for item tag, ":" for weapon type or use action)
 * followed by the value.
 */
package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;

public class ItemMatchFunction extends AbstractLivingEntityFilter {

    private static final String ID_PREFIX = "$";
    private static final String TAG_PREFIX = "#";
    private static final String NAME_PREFIX = ":";
    private static final String EMPTY_KEYWORD = "empty";

    private static final int FAIL = 0;
    private static final int PASS = 1;

    /**
     * Gate checked before any item test; a false result makes compute return FAIL whatever the
     * spec.
     */
    private final HandTest handTest;

    private ItemMatchFunction(HandTest handTest) {
        this.handTest = handTest;
    }

    public static ItemMatchFunction any() {
        return new ItemMatchFunction((entity, hand) -> true);
    }

    public static ItemMatchFunction usingNotBlocking() {
        return new ItemMatchFunction((entity, hand) -> entity.field_6252 && !entity.method_6113());
    }

    public static ItemMatchFunction activeNotBlocking() {
        return new ItemMatchFunction((entity, hand) -> entity.method_6115() && !entity.method_6113());
    }

    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> scope,
                              Expression.Arguments context) {
        class_1304 slot = BlockStateResolver.resolveSlot(
                scope.getEntity(),
                context.getString(scope, 0)
        );

        // A slot that cannot be resolved, or whose type equals field_6178, fails before the spec
        // is read.
        if (slot == null || slot.method_5925() == class_1304.class_1305.field_6178) {
            return FAIL;
        }

        String spec = context.getString(scope, 1);
        class_1309 entity = scope.getEntity().getEntity();

        if (StringUtils.isBlank(spec)) {
            return FAIL;
        }

        class_1799 stack = entity.method_6118(slot);

        // Only slot field_6171 maps to hand field_5810; every other slot maps to field_5808, and
        // that hand is passed to handTest.
        class_1268 hand = (slot == class_1304.field_6171)
                ? class_1268.field_5810
                : class_1268.field_5808;

        if (!handTest.test(entity, hand)) {
            return FAIL;
        }

        // "empty" passes only for an empty stack; on a non-empty stack it falls through, its body
        // "mpty" matches no prefix, and FAIL is returned.
        if (stack.method_7960() && spec.equals(EMPTY_KEYWORD)) {
            return PASS;
        }

        // Drops the one-character prefix, e.g. "$minecraft:stick" gives the body
        // "minecraft:stick".
        String body = spec.substring(1);

        if (spec.startsWith(ID_PREFIX)) {
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (id == null) {
                return FAIL;
            }
            return body.equals(id.toString()) ? PASS : FAIL;
        }

        // The body is parsed as an id; an unparsable body yields null and FAIL, otherwise the
        // stack is checked against the item tag with that id.
        if (spec.startsWith(TAG_PREFIX)) {
            class_2960 id = class_2960.method_12829(body);
            if (id == null) {
                return FAIL;
            }
            return stack.method_31573(
                    class_6862.method_40092(class_7923.field_41178.method_30517(), id)
            ) ? PASS : FAIL;
        }

        if (spec.startsWith(NAME_PREFIX)) {
            String itemId = WeaponTypes.getWeaponType(stack);

            if (StringUtils.isNotBlank(itemId) && itemId.equals(body)) {
                return PASS;
            }

            // Falls back to the lower-cased constant name of the enum returned by method_7976, so
            // the body must be all lower case to match.
            if (stack.method_7976().name()
                    .toLowerCase(Locale.ENGLISH)
                    .equals(body)) {
                return PASS;
            }

            return FAIL;
        }

        return FAIL;
    }

    @Override
    public boolean acceptsArgument(int argc) {
        // compute reads only arguments 0 and 1, so a third argument is accepted but never
        // consulted.
        return argc == 2 || argc == 3;
    }

    private interface HandTest {
        boolean test(class_1309 entity, class_1268 hand);
    }
}

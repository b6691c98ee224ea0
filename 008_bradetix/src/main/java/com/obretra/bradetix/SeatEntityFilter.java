/*
 * Checks the entity riding, or ridden by, the evaluated living entity against an id or tag,
 * returning 1 on a match and 0 otherwise. Argument 0 names the role, "vehicle" or "passenger".
 * Argument 1 is a target prefixed by "$" for an exact type id or "#" for a type tag.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;

public class SeatEntityFilter extends AbstractLivingEntityFilter {
    private static final String DOLLAR = "$";

    private static final String HASH = "#";

    private static final String VEHICLE = "vehicle";

    private static final String PASSENGER = "passenger";

    private static final int FALSE_VALUE = 0;

    private static final int TRUE_VALUE = 1;

    public static SeatEntityFilter create() {
        return new SeatEntityFilter();
    }

    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> evaluator, Arguments context) {
        String role = context.getString(evaluator, 0);
        String target = context.getString(evaluator, 1);
        class_1309 entity = evaluator.getEntity().getEntity();
        // A blank target, an unknown role, a missing related entity or one failing method_5805 all
        // yield 0.
        if (StringUtils.isBlank(target)) {
            return 0;
        }
        class_1297 related;
        if (VEHICLE.equals(role)) {
            related = entity.method_5854();
        } else {
            if (!PASSENGER.equals(role)) {
                return 0;
            }
            related = entity.method_31483();
        }
        if (related == null || !related.method_5805()) {
            return 0;
        }
        // The first character is dropped as the prefix; for example, "#minecraft:raiders" gives
        // the tag id "minecraft:raiders".
        String idText = target.substring(1);
        class_1299 type = related.method_5864();
        // "$" compares the entity type id, "#" checks membership in an entity type tag
        if (target.startsWith(DOLLAR)) {
            class_2960 id = class_7923.field_41177.method_10221(type);
            if (id == null) {
                return 0;
            }
            return idText.equals(id.toString()) ? TRUE_VALUE : FALSE_VALUE;
        } else if (target.startsWith(HASH)) {
            class_2960 id = new class_2960(idText);
            return type.method_20210(class_6862.method_40092(class_7923.field_41177.method_30517(), id)) ? TRUE_VALUE : FALSE_VALUE;
        } else {
            // A target starting with neither prefix yields 0.
            return FALSE_VALUE;
        }
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 2 || index == 3;
    }
}

/*
 * Tests the entity that a living entity rides or carries against a name argument, returning 1 on a
 * match and 0 otherwise. The first argument picks method_5854 for "vehicle" or method_31483 for
 * "passenger". A name starting with $ must equal the target type's registry id, one starting with
 * # must name a tag the type belongs to, and any other prefix fails.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;

public class RiderTypeCondition extends AbstractLivingEntityFilter
{
    private static final String ID_PREFIX = "$";
    private static final String TAG_PREFIX = "#";
    private static final String VEHICLE = "vehicle";
    private static final String PASSENGER = "passenger";
    private static final int FAIL = 0;
    private static final int PASS = 1;

    public static RiderTypeCondition create()
    {
        return new RiderTypeCondition();
    }

    @Override
    protected Object compute(EntityContext<ModelContext<class_1309>> context, Arguments args)
    {
        String type = args.getString(context, 0);
        String name = args.getString(context, 1);
        class_1309 living = context.getEntity().getEntity();

        // A blank name fails before any lookup, which also keeps substring(1) below from running
        // on an empty string.
        if (StringUtils.isBlank(name))
        {
            return FAIL;
        }

        class_1297 target;
        if (VEHICLE.equals(type))
        {
            target = living.method_5854();
        }
        else if (PASSENGER.equals(type))
        {
            target = living.method_31483();
        } else
        {
            return FAIL;
        }
        // A missing target, or one for which method_5805 is false, fails.
        if (target == null || !target.method_5805())
        {
            return FAIL;
        }

        // The first character is dropped whatever it is, e.g. $minecraft:horse yields
        // minecraft:horse for comparison with the registry id's string form.
        String id = name.substring(1);
        class_1299 entityType = target.method_5864();
        if (name.startsWith(ID_PREFIX))
        {
            class_2960 resourceId = class_7923.field_41177.method_10221(entityType);
            if (resourceId == null)
            {
                return FAIL;
            }
            return id.equals(resourceId.toString()) ? PASS : FAIL;
        }
        if (name.startsWith(TAG_PREFIX))
        {
            // A null from method_12829 fails instead of building a tag key.
            class_2960 resourceId = class_2960.method_12829(id);
            if (resourceId == null)
            {
                return FAIL;
            }
            return entityType.method_20210(class_6862.method_40092(class_7923.field_41177.method_30517(), resourceId)) ? PASS : FAIL;
        }
        return FAIL;
    }

    @Override
    public boolean acceptsArgument(int i)
    {
        return i == 2 || i == 3;
    }
}

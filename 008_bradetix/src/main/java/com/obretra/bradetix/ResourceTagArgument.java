/*
 * Turns expression arguments into tag keys and passes them, with a tag id and the holder's entity,
 * to ModRegistrar.create. The first argument is the id, and each later one is a registry
 * identifier. A blank id or any null identifier yields null.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.apache.commons.lang3.StringUtils;

public class ResourceTagArgument extends AbstractLivingEntityFilter {
    @Override
    protected Object parseArgument(EvalScope<EntityHolder<class_1309>> scope, AnimationParserContext.EvalContext context) {
        String tagId = context.getString(scope, 0);
        if (StringUtils.isEmpty(tagId)) {
            return null;
        }
        // A per-thread list reused across calls; setting its size to argCount − 1 drops entries
        // left from a longer earlier call.
        ReferenceArrayList referenceArrayList = ThreadLocalCache.tagListCache.get();
        referenceArrayList.size(context.argCount() - 1);
        // Each identifier becomes a tag key in registry field_41197; with 3 arguments, arguments 1
        // and 2 fill list slots 0 and 1.
        for (int i = 1; i < context.argCount(); i++) {
            class_2960 location = context.getIdentifier(scope, i);
            if (location == null) {
                return null;
            }
            referenceArrayList.set(i - 1, class_6862.method_40092(class_7924.field_41197, location));
        }
        return ModRegistrar.create(scope.getEntity().getEntity(), tagId, referenceArrayList);
    }
    
    @Override
    public boolean acceptsArgCount(int i) {
        // Needs the id plus at least one identifier.
        return i > 1;
    }
}

/*
 * Builds a list of item tags from the id arguments after the name in argument 0 and passes it to
 * ModRegistrar.matchTags with the entity. Returns null when the name is empty or any id cannot be
 * resolved.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.apache.commons.lang3.StringUtils;

public class TagListFunction
        extends AbstractLivingEntityFilter {

    @Override
    protected Object evaluate(EvalScope<AnimationStateHolder<class_1309>> scope,
                              AnimationParserContext.EvalContext context) {
        String name = context.getString(scope, 0);

        if (StringUtils.isEmpty(name)) {
            return null;
        }

        // A per-thread list is reused; sizing it to argCount - 1 first makes each set below valid
        // and drops entries left from a previous call.
        ReferenceArrayList<class_6862<class_1792>> list = ThreadLocalCache.tagListCache.get();
        list.size(context.argCount() - 1);

        for (int i = 1; i < context.argCount(); i++) {
            class_2960 id = context.resolveId(scope, i);

            // An unresolved id aborts with null and leaves the list partly filled until the next
            // call resizes it.
            if (id == null) {
                return null;
            }

            list.set(i - 1,
                    class_6862.method_40092(class_7924.field_41197, id));
        }

        return ModRegistrar.matchTags(scope.getEntity().getEntity(), name, list);
    }

    @Override
    public boolean acceptsArgCount(int argc) {
        // At least one tag id must follow the name.
        return argc > 1;
    }
}

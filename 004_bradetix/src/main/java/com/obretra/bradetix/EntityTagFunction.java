/*
 * Builds an item set for the context's entity from an item id and one or more tag ids. Argument 0
 * is the id and each later argument becomes a tag key in a reused cached list, which
 * ItemSetCreator.create then receives.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.apache.commons.lang3.StringUtils;

public class EntityTagFunction extends LivingOnlyMolangFilter {

    @Override
    protected Object compute(MolangEvaluator<ModelContext<class_1309>> evaluator, Arguments arguments) {
        String itemId = arguments.getString(evaluator, 0);
        if (StringUtils.isEmpty(itemId)) {
            // A missing or empty item id yields null, as does any unreadable tag further down.
            return null;
        }
        ReferenceArrayList itemTags = ItemCollectionCache.itemTagListCache.get();
        // Resizing first keeps set(i - 1) in range; an id plus two tags gives size 2, filled at
        // slots 0 and 1.
        itemTags.size(arguments.size() - 1);
        for (int i = 1; i < arguments.size(); i++) {
            class_2960 tagId = arguments.getResourceLocation(evaluator, i);
            if (tagId == null) {
                return null;
            }
            itemTags.set(i - 1, class_6862.method_40092(class_7924.field_41197, tagId));
        }
        return ItemSetCreator.create(evaluator.getEntity().getEntity(), itemId, itemTags);
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count > 1;
    }
}

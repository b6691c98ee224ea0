/*
 * Molang entity query: the first argument is a non-empty string and each later argument an item
 * tag identifier. The tags go with the entity into FeatureFlags.createTagQuery, so at least two
 * arguments are required.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class ItemTagFunction extends AbstractEntityQuery {
    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<LivingEntity>> context, MolangFunction.MolangArguments args) {
        final String resourcePath0 = args.getString(context, 0);
        if (StringUtils.isEmpty(resourcePath0)) {
            return null;
        }

        // The list comes from a shared pool and is resized so that argument i lands at slot i - 1.
        // For example, three arguments give two tag slots.
        final ReferenceArrayList vec = ListPool.REFERENCE_LISTS.get();
        vec.size(args.size() - 1);

        for (int i = 1; i < args.size(); ++i) {
            final Identifier resourceLoc = args.getResourceLocation(context, i);
            // One unresolvable identifier aborts the whole query with null rather than skipping
            // that tag.
            if (resourceLoc == null) {
                return null;
            }

            vec.set(i - 1, TagKey.create(Registries.ITEM, resourceLoc));
        }

        return FeatureFlags.createTagQuery(context.getEntity().getEntity(), resourcePath0, vec);
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i > 1;
    }
}

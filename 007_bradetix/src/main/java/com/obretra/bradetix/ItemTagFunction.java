/*
 * Expression function that takes a key string and one or more resource locations, builds item tag
 * keys from the locations, and asks ModCompat to match them against the context entity.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import org.apache.commons.lang3.StringUtils;

public class ItemTagFunction extends EnchantmentVariableBase {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<LivingEntity>> context, Expression.Arguments args) {
        String key = args.getString(context, 0);
        if (StringUtils.isEmpty(key)) {
            return null;
        }

        // The list comes from a cache and is reused, so it is resized and fully overwritten on
        // each call.
        ReferenceArrayList<TagKey<Item>> tags = ItemCaches.TAG_LIST_CACHE.get();
        // One slot per argument after the key, e.g. three arguments leave two slots, filled at
        // indexes 0 and 1.
        tags.size(args.size() - 1);

        for (int i = 1; i < args.size(); i++) {
            ResourceLocation location = args.getResourceLocation(context, i);

            if (location == null) {
                // Any unresolvable location makes the whole call return null.
                return null;
            }

            tags.set(i - 1, TagKey.create(Registries.ITEM, location));
        }

        return ModCompat.matchItemTags(context.getValue().getEntity(), key, tags);
    }

    @Override
    public boolean acceptsArgument(int i) {
        // Returns true only for argument indexes 2 and above.
        return i > 1;
    }
}

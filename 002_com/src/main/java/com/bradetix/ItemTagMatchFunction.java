/*
 * Molang query that builds an item-tag matcher for the entity's level from a target string
 * followed by one or more item tag identifiers.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.StringUtils;

public class ItemTagMatchFunction extends AbstractEntityQuery {

	@Override
	protected Object evaluateEntity(MolangContext2<ConditionContext<LivingEntity>> context, MolangFunction.MolangArguments arguments) {
		var target = arguments.getString(context, 0);
		// A null or empty target yields null instead of a matcher.
		if (StringUtils.isEmpty(target)) {
			return null;
		}
		// The list from ReferenceListPool.LIST is sized to exactly the tag arguments: for
		// arguments (target, a, b) it holds two entries.
		ReferenceArrayList tags = ReferenceListPool.LIST.get();
		tags.size(arguments.size() - 1);
		for (int i = 1; i < arguments.size(); i++) {
			Identifier tag = arguments.getResourceLocation(context, i);
			// A single unresolvable tag makes the whole query return null.
			if (tag == null) {
				return null;
			}
			tags.set(i - 1, TagKey.create(Registries.ITEM, tag));
		}

		var level = context.getEntity().getLevel();
		return ItemTagQuery.createTagMatcher(level, target, tags);
	}

	@Override
	public boolean acceptsArgCount(int count) {
		// The target plus at least one tag is required.
		return count > 1;
	}
}

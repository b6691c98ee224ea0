/*
 * Sums the levels of one or more effects named by id arguments. Each id is resolved in the
 * mob-effect registry. Its level comes from the first source that applies: the local player's
 * state, a living entity's active effects, or the potion contents of an arrow's pickup item.
 */
package com.obretra.bradetix;

import java.util.Iterator;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.alchemy.PotionContents;

public class EffectAmplifierCondition extends AbstractEntityCondition<Entity> {

    @Override
    public boolean acceptsArgument(int count) {
        return count >= 1;
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> context, Expression.Arguments arguments) {
        int total = 0;
        nextArgument:
        for (int i = 0; i < arguments.size(); ++i) {
            MobEffectInstance effectInstance;
            ResourceLocation name = arguments.getResourceLocation(context, i);
            // Ids that are null or not registered add nothing, so with no usable ids the result is
            // 0.
            if (name == null) continue;
            Optional<Holder.Reference<MobEffect>> effectHolder = BuiltInRegistries.MOB_EFFECT.getHolder(name);
            if (effectHolder.isEmpty()) continue;
            Holder.Reference<MobEffect> effectRef = effectHolder.get();
            // The local player's own state takes precedence over the entity's effect list, and its
            // level is added as returned, without the +1 used below.
            if (context.getTarget().getLookup() instanceof PlayerVariableData && ((PlayerVariableData)context.getTarget().getLookup()).isLocal()) {
                int level = ((PlayerVariableData)context.getTarget().getLookup()).getPlayerState().getEffectLevel(effectRef);
                total += level;
                continue;
            }
            if (context.getTarget().getValue() instanceof LivingEntity) {
                effectInstance = ((LivingEntity)context.getTarget().getValue()).getEffect(effectRef);
                if (effectInstance == null) continue;
                // Amplifier is zero-based, so an effect with amplifier 1 adds 2 and one with
                // amplifier 0 adds 1; Speed 1 plus Strength 0 gives 3.
                total += effectInstance.getAmplifier() + 1;
                continue;
            }
            // Any other target makes the method return null as soon as one argument resolves to a
            // registered effect.
            if (!(context.getTarget().getValue() instanceof Arrow arrow)) return null;
            PotionContents contents = arrow.getPickupItemStackOrigin().getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
            Iterator<MobEffectInstance> iterator = contents.getAllEffects().iterator();
            while (true) {
                if (!iterator.hasNext()) continue nextArgument;
                effectInstance = iterator.next();
                // Only the first effect whose holder is the same reference counts; continue
                // nextArgument then moves to the next id, and an exhausted iterator adds nothing.
                if (effectInstance.getEffect() != effectRef) continue;
                int level = effectInstance.getAmplifier() + 1;
                total += level;
                continue nextArgument;
            }
        }
        return total;
    }
}

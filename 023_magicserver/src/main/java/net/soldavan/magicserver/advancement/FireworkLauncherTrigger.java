/*
 * Advancement trigger for firework launches: trigger hands the launched stack to the player's
 * listening instances, and an instance passes when its item predicate matches the stack. Instances
 * come from advancement JSON through CODEC, with one required "item" field, or from
 * shotFireworkLauncher in code.
 */
package net.soldavan.magicserver.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * 使用烟花发射器发射烟花时触发
 */
public class FireworkLauncherTrigger extends SimpleCriterionTrigger<FireworkLauncherTrigger.TriggerInstance> {

    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public void trigger(ServerPlayer player, ItemStack stack) {
        // SimpleCriterionTrigger tests each of the player's criteria of this type with the
        // predicate and awards those returning true.
        this.trigger(player, instance -> instance.matches(stack));
    }

    public record TriggerInstance(ItemPredicate item) implements SimpleCriterionTrigger.SimpleInstance {
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                ItemPredicate.CODEC.fieldOf("item").forGetter(TriggerInstance::item)).apply(inst, TriggerInstance::new));

        /**
         * Builds the criterion through the registered trigger, so MMSAdvancementTriggers must be
         * registered before this runs, as with any deferred holder's get().
         */
        public static Criterion<TriggerInstance> shotFireworkLauncher(ItemLike item) {
            return MMSAdvancementTriggers.FIREWORK_LAUNCHER.get()
                    .createCriterion(new TriggerInstance(ItemPredicate.Builder.item().of(item).build()));
        }

        @Override
        public Optional<ContextAwarePredicate> player() {
            // No player condition, so only the item predicate decides.
            return Optional.empty();
        }

        public boolean matches(ItemStack stack) {
            return item.matches(stack);
        }
    }
}

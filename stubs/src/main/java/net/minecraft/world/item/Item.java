// Stand-in for Minecraft's item: a kind of item with its properties (stack size, maximum damage, rarity) and
// its registry holder (tags); using one does nothing unless the item says so.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final Holder.Reference<Item> holder = new Holder.Reference<>(this);
    private final Properties properties;
    private String descriptionId;

    public Item(Properties properties) {
        this.properties = properties;
    }

    /**
     * Minecraft's Item has no such constructor; this one calls durability, so the stack size also
     * becomes 1.
     */
    public Item(int maxDamage) {
        this(new Properties().durability(maxDamage));
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return holder;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        if (descriptionId != null) return descriptionId;
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key.equals(BuiltInRegistries.ITEM.getDefaultKey()) ? "item.minecraft.unknown" : key.toLanguageKey("item");
    }

    public int getMaxDamage() {
        return properties.durability;
    }

    /**
     * Always passes, where Minecraft's Item starts using the item when it is food.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    public void onCraftedBy(ItemStack stack, Level level, Player player) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        int maxStackSize = 64;
        int durability;
        Rarity rarity = Rarity.COMMON;

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }

        public Properties durability(int durability) {
            this.durability = durability;
            this.maxStackSize = 1;
            return this;
        }
    }
}

// Stand-in for Minecraft's item stack: an item, a count, its damage, its enchantments and its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private int damage;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
    private final Map<DataComponentType<?>, Object> components = new java.util.LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** NeoForge's item hook: true cancels the swing (no item here does). */
    public boolean onEntitySwing(net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.InteractionHand hand) {
        return false;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    /**
     * Returns the stored item as is: null for EMPTY, and the item even at a zero count, where
     * Minecraft gives air for any empty stack.
     */
    public Item getItem() {
        return item;
    }

    /** NeoForge's item action query: only a fishing rod casts a line. */
    public boolean canPerformAction(net.neoforged.neoforge.common.ItemAbility ability) {
        return ability == net.neoforged.neoforge.common.ItemAbilities.FISHING_ROD_CAST && is(Items.FISHING_ROD);
    }

    /** The later type (ItemUseAnimation); 1.21.1 code takes its UseAnim by name. */
    public ItemUseAnimation getUseAnimation() {
        return isEmpty() ? ItemUseAnimation.NONE : item.getUseAnimation(this);
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && item.builtInRegistryHolder().is(tag);
    }

    public int getMaxDamage() {
        return isEmpty() ? 0 : item.getMaxDamage();
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public <T> T set(DataComponentType<? super T> type, T value) {
        components.put(type, value);
        return value;
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public Map<DataComponentType<?>, Object> getComponents() {
        return components;
    }

    /**
     * Ignores the Unbreakable component, which Minecraft checks before counting a stack as
     * damaged.
     */
    public boolean isDamaged() {
        return getMaxDamage() > 0 && damage > 0;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    /** Same item, count, damage and components. */
    public static boolean matches(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return a.isEmpty() && b.isEmpty();
        // Enchantments are not compared here, unlike Minecraft, where they are part of the stack's
        // data.
        return a.item == b.item && a.count == b.count && a.damage == b.damage && a.components.equals(b.components);
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    /**
     * Copies only item, count and components; damage and enchantments start over, unlike
     * Minecraft, which keeps both.
     */
    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public Component getHoverName() {
        if (get(DataComponents.CUSTOM_NAME) != null) return get(DataComponents.CUSTOM_NAME);
        return isEmpty() ? Component.translatable("block.minecraft.air") : Component.translatable(item.getDescriptionId());
    }

    @Override
    public String toString() {
        return getCount() + " " + (isEmpty() ? "air" : item.getDescriptionId());
    }

    /** Forge: whether the item handles the swing itself (none does here). */
    public boolean onEntitySwing(net.minecraft.world.entity.LivingEntity entity) {
        return false;
    }

    // SRG names (Forge): isEmpty, getItem
    public boolean m_41619_() {
        return isEmpty();
    }

    public Item m_41720_() {
        return getItem();
    }

    // SRG names (Forge): getMaxDamage, getDamageValue
    public int m_41776_() {
        return getMaxDamage();
    }

    public int m_41773_() {
        return getDamageValue();
    }

    /** SRG name (Forge): is, of a tag. */
    public boolean m_204117_(TagKey<Item> tag) {
        return is(tag);
    }

    // SRG name (Forge 1.20): hasFoil (an enchanted stack glints)
    public boolean m_41790_() {
        return !enchantments.isEmpty();
    }
}

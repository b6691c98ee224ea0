/*
 * Generates the mod's chest and fishing loot tables: each ResourceKey names a table under the
 * mod's namespace, and generate hands each key with its builder to the output. Seven tables come
 * from oneOf, which makes one pool rolled once over equal-weight entries, optionally each with a
 * random applicable enchantment; the other seven are written with no pools. The registries lookup
 * given to the constructor is kept only for the enchantment function, which needs it to find
 * enchantments.
 */
package net.soldavan.magicserver.datagen.loot;

import java.util.function.BiConsumer;

import net.soldavan.magicserver.MagicServerMod;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.EnchantRandomlyFunction;

/**
 * 宝箱战利品表：由全局战利品修改器追加到各结构的宝箱
 */
public class MMSLootTableProvider implements LootTableSubProvider {
    /**
     * create prefixes the mod id, so "chests/diamond_armor" becomes <MODID>:chests/diamond_armor
     * and is written at that path.
     */
    public static final ResourceKey<LootTable> DIAMOND_ARMOR = create("chests/diamond_armor");
    public static final ResourceKey<LootTable> ENCHANTMENT_DIAMOND_TOOLS = create("chests/enchantment_diamond_tools");
    public static final ResourceKey<LootTable> MAGE_TOWERS = create("chests/mage_towers");
    public static final ResourceKey<LootTable> SCROLL_OR_INK = create("chests/scroll_or_ink");
    public static final ResourceKey<LootTable> BLANK_RUNE = create("chests/blank_rune");
    public static final ResourceKey<LootTable> WARP_STONE = create("chests/warp_stone");
    public static final ResourceKey<LootTable> NATURES_COMPASS = create("chests/natures_compass");
    public static final ResourceKey<LootTable> EXPLORERS_COMPASS = create("chests/explorers_compass");
    public static final ResourceKey<LootTable> ENCHANTMENT_BOW = create("chests/enchantment_bow");
    public static final ResourceKey<LootTable> ENCHANTMENT_SWORD = create("chests/enchantment_sword");
    public static final ResourceKey<LootTable> ENCHANTMENT_FISHING_ROD = create("chests/enchantment_fishing_rod");
    public static final ResourceKey<LootTable> ENCHANTMENT_DIAMOND_ARMOR = create("chests/enchantment_diamond_armor");
    public static final ResourceKey<LootTable> DIAMOND = create("chests/diamond");
    /**
     * The only key under fishing/ instead of chests/; the path sets where the file goes, not where
     * the table is used.
     */
    public static final ResourceKey<LootTable> FISHING_WARP_STONE = create("fishing/warp_stone");

    private final HolderLookup.Provider registries;

    public MMSLootTableProvider(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    /**
     * Loot table keys live in the LOOT_TABLE registry, which is what lets ReplaceLootModifier look
     * them up by this key.
     */
    private static ResourceKey<LootTable> create(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(MagicServerMod.MODID, path));
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        // A single entry, so one roll always gives exactly one diamond.
        output.accept(DIAMOND, oneOf(false, Items.DIAMOND));
        // Four entries of weight 1 and one roll: each piece comes with a chance of 1 in 4, and
        // only one piece per table.
        output.accept(DIAMOND_ARMOR, oneOf(false, Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS));
        // Same four items as DIAMOND_ARMOR, but each entry carries the enchantment function.
        output.accept(ENCHANTMENT_DIAMOND_ARMOR, oneOf(true, Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS));
        output.accept(ENCHANTMENT_DIAMOND_TOOLS, oneOf(true, Items.DIAMOND_PICKAXE, Items.DIAMOND_AXE, Items.DIAMOND_SHOVEL));
        output.accept(ENCHANTMENT_BOW, oneOf(true, Items.BOW));
        output.accept(ENCHANTMENT_SWORD, oneOf(true, Items.DIAMOND_SWORD));
        output.accept(ENCHANTMENT_FISHING_ROD, oneOf(true, Items.FISHING_ROD));
        // 以下战利品表的物品来自其他模组（法术卷轴、墨水、符文、传送石、指南针），这里不知道其内容，生成空表
        output.accept(MAGE_TOWERS, LootTable.lootTable());
        output.accept(SCROLL_OR_INK, LootTable.lootTable());
        output.accept(BLANK_RUNE, LootTable.lootTable());
        output.accept(WARP_STONE, LootTable.lootTable());
        output.accept(NATURES_COMPASS, LootTable.lootTable());
        output.accept(EXPLORERS_COMPASS, LootTable.lootTable());
        output.accept(FISHING_WARP_STONE, LootTable.lootTable());
    }

    /**
     * 一个池，抽一次，从给定物品中选一个；enchant 为 true 时随机附魔
     */
    private LootTable.Builder oneOf(boolean enchant, ItemLike... items) {
        // lootPool() rolls once by default, so each table from oneOf yields one item.
        LootPool.Builder pool = LootPool.lootPool();
        // An empty items array would leave the pool with no entries, and its roll would then yield
        // nothing.
        for (ItemLike item : items) {
            LootItem.Builder entry = LootItem.lootTableItem(item);
            if (enchant) {
                // The function is attached to each entry, so whichever item is chosen gets one
                // random enchantment applicable to it.
                entry.apply(EnchantRandomlyFunction.randomApplicableEnchantment(registries));
            }
            pool.add(entry);
        }
        return LootTable.lootTable().withPool(pool);
    }
}

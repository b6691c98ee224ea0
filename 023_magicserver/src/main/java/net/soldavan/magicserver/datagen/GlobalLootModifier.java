/*
 * Generates global loot modifier data that adds this mod's loot tables to existing chest tables
 * and changes fishing junk loot. start registers one named modifier per call through two chest
 * helpers. The first takes the table to add followed by target table ids and matches any of those
 * ids. The second takes a target table key and then the table to add, and relies on
 * LootTableTypeCondition limited to chest loot. Fishing uses the same type condition but with
 * ReplaceLootModifier instead of AddTableLootModifier.
 */
package net.soldavan.magicserver.datagen;

import com.github.tartaricacid.touhoulittlemaid.loot.LootTableTypeCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.soldavan.magicserver.datagen.loot.MMSLootTableProvider;
import net.soldavan.magicserver.loot.ReplaceLootModifier;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.AnyOfCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;
import net.neoforged.neoforge.common.loot.AddTableLootModifier;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public class GlobalLootModifier extends GlobalLootModifierProvider {
    /**
     * Loot table type ids given to LootTableTypeCondition: minecraft:chest for the chest helpers
     * and minecraft:fishing for the fishing helper.
     */
    private static final ResourceLocation CHEST = ResourceLocation.withDefaultNamespace("chest");
    private static final ResourceLocation FISHING = ResourceLocation.withDefaultNamespace("fishing");

    public GlobalLootModifier(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modId) {
        super(output, registries, modId);
    }

    /**
     * Each add call becomes a separate modifier under its own name, so one chest can receive
     * several additions; the village temple chest, for instance, gets SCROLL_OR_INK from
     * village_scroll_or_ink and DIAMOND from village_diamond.
     */
    @Override
    public void start() {
        // Argument types pick the overload: a ResourceKey followed by ResourceLocations resolves
        // to the id-list form, where the key is the table added and the locations are the chests
        // that receive it.
        addChestLootModifier("diamond_armor_chest", MMSLootTableProvider.DIAMOND_ARMOR,
                // nova_structure 结构
                ResourceLocation.tryParse("nova_structures:chests/bunker_altar"),
                ResourceLocation.tryParse("nova_structures:chests/dungeon_1"),
                ResourceLocation.tryParse("nova_structures:chests/dungeon_2"),
                ResourceLocation.tryParse("nova_structures:chests/dungeon_3"),
                ResourceLocation.tryParse("nova_structures:chests/dungeon_4"),
                ResourceLocation.tryParse("nova_structures:chests/dungeon_5"),
                ResourceLocation.tryParse("nova_structures:chests/dungeon_6"),
                ResourceLocation.tryParse("nova_structures:chests/dungeon_7"),
                ResourceLocation.tryParse("nova_structures:chests/undead_crypts_grave"),
                // terralith
                ResourceLocation.tryParse("terralith:underground/chest")
        );
        // Two ResourceKeys resolve to the fixed-arity overload, so the order flips here:
        // ABANDONED_MINESHAFT is the chest matched and ENCHANTMENT_DIAMOND_TOOLS is the table
        // added. Swapping them would target the wrong table.
        addChestLootModifier("abandoned_mineshaft", BuiltInLootTables.ABANDONED_MINESHAFT, MMSLootTableProvider.ENCHANTMENT_DIAMOND_TOOLS);
        // The id-list form with a single id still wraps it in an any-of condition of one term.
        addChestLootModifier("mage_towers_chest", MMSLootTableProvider.MAGE_TOWERS,  ResourceLocation.tryParse("terralith:mage/treasure"));
        // The same SCROLL_OR_INK table is also added to the village temple chest by
        // village_scroll_or_ink further down, under a different modifier name.
        addChestLootModifier("vault_scroll_or_ink", MMSLootTableProvider.SCROLL_OR_INK,
                // vault 战利品表
                ResourceLocation.tryParse("minecraft:chests/trial_chambers/reward_ominous_rare"),
                // nova_structure 结构
                ResourceLocation.tryParse("nova_structures:chests/shrine/shrine_lesser_ominous"),
                ResourceLocation.tryParse("nova_structures:chests/shrine/vault_shrine_ominous"),
                ResourceLocation.tryParse("nova_structures:chests/toxic_lair/toxic_ominous_vault"),
                ResourceLocation.tryParse("nova_structures:chests/trident_trial_monument/ttm_boss_vault_trident"),
                ResourceLocation.tryParse("nova_structures:chests/lone_citadel/c_vault_boss")
        );
        addChestLootModifier("vault_blank_rune", MMSLootTableProvider.BLANK_RUNE,
                // nova_structure 结构
                ResourceLocation.tryParse("nova_structures:chests/nether_keep/vault_keep"),
                ResourceLocation.tryParse("nova_structures:chests/piglin_donjon/vault_piglin_donjon"),
                ResourceLocation.tryParse("nova_structures:chests/piglin_outstation/vault_piglin_outstation")
        );
        // Mixes a vanilla outpost id with ids from other namespaces; ids are compared against the
        // queried table id, so an id whose table is never loaded has nothing to match.
        addChestLootModifier("outpost_warp_stone", MMSLootTableProvider.WARP_STONE,
                // vanilla
                ResourceLocation.tryParse("minecraft:chests/pillager_outpost"),
                // nova_structure 结构
                ResourceLocation.tryParse("nova_structures:chests/badland_miner_outpost"),
                ResourceLocation.tryParse("nova_structures:chests/badland_miner_outpost_forge"),
                ResourceLocation.tryParse("nova_structures:chests/badland_miner_outpost_towers"),
                ResourceLocation.tryParse("nova_structures:chests/illager_hideout_trash"),
                ResourceLocation.tryParse("nova_structures:chests/pillager_outpost_treasure"),
                // terralith
                ResourceLocation.tryParse("terralith:desert_outpost")
        );
        // From here through the toolsmith line, each call uses the fixed-arity form: the vanilla
        // chest key comes first and the mod's table second.
        addChestLootModifier("village_natures_compass", BuiltInLootTables.VILLAGE_CARTOGRAPHER, MMSLootTableProvider.NATURES_COMPASS);
        addChestLootModifier("shipwreck_explorers_compass", BuiltInLootTables.SHIPWRECK_MAP, MMSLootTableProvider.EXPLORERS_COMPASS);
        addChestLootModifier("village_enchantment_bow", BuiltInLootTables.VILLAGE_FLETCHER, MMSLootTableProvider.ENCHANTMENT_BOW);
        addChestLootModifier("village_enchantment_sword", BuiltInLootTables.VILLAGE_WEAPONSMITH, MMSLootTableProvider.ENCHANTMENT_SWORD);
        addChestLootModifier("village_enchantment_fishing_rod", BuiltInLootTables.VILLAGE_FISHER, MMSLootTableProvider.ENCHANTMENT_FISHING_ROD);
        addChestLootModifier("village_scroll_or_ink", BuiltInLootTables.VILLAGE_TEMPLE, MMSLootTableProvider.SCROLL_OR_INK);
        addChestLootModifier("village_enchantment_diamond_armor", BuiltInLootTables.VILLAGE_ARMORER, MMSLootTableProvider.ENCHANTMENT_DIAMOND_ARMOR);
        addChestLootModifier("village_enchantment_diamond_tools", BuiltInLootTables.VILLAGE_TOOLSMITH, MMSLootTableProvider.ENCHANTMENT_DIAMOND_TOOLS);
        // Lists village chests by explicit id, so the armorer chest gets DIAMOND here on top of
        // ENCHANTMENT_DIAMOND_ARMOR from the earlier modifier.
        addChestLootModifier("village_diamond", MMSLootTableProvider.DIAMOND,
                // vanilla
                ResourceLocation.tryParse("minecraft:chests/village/village_armorer"),
                ResourceLocation.tryParse("minecraft:chests/village/village_butcher"),
                ResourceLocation.tryParse("minecraft:chests/village/village_cartographer"),
                ResourceLocation.tryParse("minecraft:chests/village/village_desert_house"),
                ResourceLocation.tryParse("minecraft:chests/village/village_fisher"),
                ResourceLocation.tryParse("minecraft:chests/village/village_fletcher"),
                ResourceLocation.tryParse("minecraft:chests/village/village_mason"),
                ResourceLocation.tryParse("minecraft:chests/village/village_plains_house"),
                ResourceLocation.tryParse("minecraft:chests/village/village_savanna_house"),
                ResourceLocation.tryParse("minecraft:chests/village/village_shepherd"),
                ResourceLocation.tryParse("minecraft:chests/village/village_snowy_house"),
                ResourceLocation.tryParse("minecraft:chests/village/village_taiga_house"),
                ResourceLocation.tryParse("minecraft:chests/village/village_tannery"),
                ResourceLocation.tryParse("minecraft:chests/village/village_temple"),
                ResourceLocation.tryParse("minecraft:chests/village/village_toolsmith"),
                ResourceLocation.tryParse("minecraft:chests/village/village_weaponsmith"),
                ResourceLocation.tryParse("minecraft:chests/village/village_jungle_house"),
                ResourceLocation.tryParse("minecraft:chests/village/village_swamp_house"),
                ResourceLocation.tryParse("nova_structures:chests/village/village_birch_house")
        );
        addChestLootModifier("dungeon_diamond", BuiltInLootTables.SIMPLE_DUNGEON, MMSLootTableProvider.DIAMOND);
        // The only use of the fishing helper: FISHING_JUNK is the target and FISHING_WARP_STONE is
        // the table passed to ReplaceLootModifier.
        addFishLootModifier("fishing_warp_stone", BuiltInLootTables.FISHING_JUNK, MMSLootTableProvider.FISHING_WARP_STONE);
    }

    /**
     * Id-list overload: one LootTableIdCondition per id, kept in argument order, joined under one
     * any-of condition on a single modifier that adds lootTableAdd. Duplicate ids just add duplicate conditions.
     */
    private void addChestLootModifier(String name, ResourceKey<LootTable> lootTableAdd, ResourceLocation... lootTableIds) {
        // The builders are collected first so they can be passed to AnyOfCondition as one array.
        List<LootItemCondition.Builder> conditions = new ArrayList<>();
        for (ResourceLocation lootTableId : lootTableIds) {
            LootItemCondition.Builder condition = LootTableIdCondition
                    .builder(lootTableId);
            conditions.add(condition);
        }
        // The modifier's condition array holds only the built any-of, so a chest passes when its
        // id equals any listed id.
        this.add(name, new AddTableLootModifier(new LootItemCondition[]{
                AnyOfCondition.anyOf(conditions.toArray(LootItemCondition.Builder[]::new)).build()}, lootTableAdd));
    }

    /**
     * 追加战利品聚合, 限定宝箱
     *
     * @param name         name
     * @param lootTableId  为空则都追加
     * @param lootTableAdd 追加数据
     */
    private void addChestLootModifier(String name, @Nullable ResourceKey<LootTable> lootTableId, ResourceKey<LootTable> lootTableAdd) {
        // lootTableAdd goes both to the condition and to the modifier; the condition also receives
        // the chest type and the possibly null target key.
        LootTableTypeCondition condition = new LootTableTypeCondition(CHEST, lootTableId, lootTableAdd);
        this.add(name, new AddTableLootModifier(new LootItemCondition[]{condition}, lootTableAdd));
    }

    /**
     * 追加战利品聚合, 所有宝箱
     *
     * @param name         name
     * @param lootTableAdd 追加数据
     */
    private void addAllChestLootModifier(String name, ResourceKey<LootTable> lootTableAdd) {
        // The null target resolves to the fixed-arity overload, not the varargs one, because Java
        // tries non-varargs candidates first.
        this.addChestLootModifier(name, null, lootTableAdd);
    }

    /**
     * 追加战利品聚合, 钓鱼
     *
     * @param name         name
     * @param lootTableId  为空则都追加
     * @param lootTableAdd 追加数据
     */
    private void addFishLootModifier(String name, @Nullable ResourceKey<LootTable> lootTableId, ResourceKey<LootTable> lootTableAdd) {
        // Same shape as the chest helper, but built with the fishing type and ReplaceLootModifier.
        LootTableTypeCondition condition = new LootTableTypeCondition(FISHING, lootTableId, lootTableAdd);
        this.add(name, new ReplaceLootModifier(new LootItemCondition[]{condition}, lootTableAdd));
    }
}

/*
 * Global loot modifier that drops the generated loot and rolls another loot table in its place
 * when its conditions pass. CODEC reads the inherited conditions plus a required "table" key, and
 * codec() returns the registered copy from LootRegistry so the modifier encodes under its type id.
 */
package net.soldavan.magicserver.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * 替换战利品：满足条件时，用 table 的战利品替换原有战利品
 */
public class ReplaceLootModifier extends LootModifier {
    /**
     * codecStart supplies the conditions field; apply pairs it with "table" in constructor order.
     */
    public static final MapCodec<ReplaceLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .and(ResourceKey.codec(Registries.LOOT_TABLE).fieldOf("table").forGetter(m -> m.table))
            .apply(inst, ReplaceLootModifier::new));

    private final ResourceKey<LootTable> table;

    public ReplaceLootModifier(LootItemCondition[] conditionsIn, ResourceKey<LootTable> table) {
        super(conditionsIn);
        this.table = table;
    }

    /**
     * The table's loot takes the place of the generated loot; a table that is not there leaves the loot as it was.
     */
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The table is found through the context's resolver, so it must exist in the loaded data;
        // the original loot is discarded only on a hit.
        return context.getResolver().get(Registries.LOOT_TABLE, this.table).map(replacement -> {
            // A fresh list collects the replacement, so nothing from generatedLoot is kept.
            ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
            // Rolls with the current context; createStackSplitter breaks any stack above its max
            // size into several before adding.
            replacement.value().getRandomItemsRaw(context, LootTable.createStackSplitter(context.getLevel(), loot::add));
            return loot;
        }).orElse(generatedLoot);
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return LootRegistry.REPLACE_LOOT.get();
    }
}

package net.soldavan.magicserver.loot;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * 替换战利品：满足条件时，用 table 的战利品替换原有战利品
 */
public class ReplaceLootModifier extends LootModifier {
    public static final MapCodec<ReplaceLootModifier> CODEC = MapCodec.of(ReplaceLootModifier.class);

    private final ResourceKey<LootTable> table;

    public ReplaceLootModifier(LootItemCondition[] conditionsIn, ResourceKey<LootTable> table) {
        super(conditionsIn);
        this.table = table;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return LootRegistry.REPLACE_LOOT.get();
    }
}

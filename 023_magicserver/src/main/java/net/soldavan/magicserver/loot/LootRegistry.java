/*
 * Deferred register for global loot modifier serializers, holding the replace_loot codec under the
 * mod's namespace so loot modifier files with that type decode into ReplaceLootModifier.
 */
package net.soldavan.magicserver.loot;

import com.mojang.serialization.MapCodec;

import net.soldavan.magicserver.MagicServerMod;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * 战利品修改器注册表
 */
public class LootRegistry {
    /**
     * Entries exist only after register attaches this to the mod event bus;
     * LootRegistry.REPLACE_LOOT.get() before that fails.
     */
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MagicServerMod.MODID);

    // 替换战利品
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<ReplaceLootModifier>> REPLACE_LOOT =
            LOOT_MODIFIER_SERIALIZERS.register("replace_loot", () -> ReplaceLootModifier.CODEC);

    /**
     * Call once during mod construction with the mod bus.
     */
    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}

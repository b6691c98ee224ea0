/*
 * Declares a persistent, data-free enchantment effect component type named prevent_death_drop in
 * the soulbound namespace; register must attach the deferred register to the mod event bus before
 * the entry can resolve.
 */
package net.soldavan.magicserver.soulbound;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.Unit;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SoulboundEffects {
    /**
     * Targets the enchantment effect component registry, not item data components.
     */
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, "soulbound");

    /**
     * Unit carries no data, so only the effect's presence matters.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Unit>> PREVENT_DEATH_DROP = DATA_COMPONENTS.register("prevent_death_drop",
            key -> DataComponentType.<Unit>builder()
                    .persistent(Unit.CODEC)
                    .build());

    public static void register(IEventBus modEventBus) {
        DATA_COMPONENTS.register(modEventBus);
    }
}

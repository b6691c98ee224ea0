/*
 * Declares the mod's items in a deferred register under the magic_server namespace. The single
 * entry is the firework launcher: stack size 1, durability 326, rare rarity. Its entries are only
 * created once register has attached the register to the mod event bus.
 */
package net.soldavan.magicserver.item;

import net.soldavan.magicserver.MagicServerMod;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * MMS 物品注册表
 */
public class MMSItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "magic_server");

    // 圣诞限定：烟花发射器
    public static final DeferredHolder<Item, ChristmasFireworkLauncherItem> CHRISTMAS_FIREWORK_LAUNCHER = ITEMS.register("christmas_firework_launcher",
        () -> new ChristmasFireworkLauncherItem(
            new Item.Properties()
                .stacksTo(1)
                .durability(326)
                .rarity(Rarity.RARE)
        )
    );

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        // Logs the number of declared entries, which is 1 with the single item above.
        MagicServerMod.LOGGER.info("注册物品注册表: {} 个物品", ITEMS.getEntries().size());
    }
}

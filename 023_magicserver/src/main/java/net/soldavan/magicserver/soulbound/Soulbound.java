/*
 * Soulbound feature entry; register only hands the mod event bus to SoulboundEffects.
 */
package net.soldavan.magicserver.soulbound;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;

/**
 * 灵魂绑定
 */
public class Soulbound {
    public static void register(IEventBus modEventBus, ModContainer modContainer) {
        SoulboundEffects.register(modEventBus);
    }
}

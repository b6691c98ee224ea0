// Stand-in for Forge's game event bus holder (the bus hands on to the real NeoForge bus).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new IEventBus();
}

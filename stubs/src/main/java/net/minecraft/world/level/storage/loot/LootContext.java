// Stand-in for Minecraft's LootContext: the level loot is rolled in, and where its tables are looked up.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.HolderGetter;
import net.minecraft.server.level.ServerLevel;

public class LootContext {
    private final HolderGetter.Provider resolver;
    private final ServerLevel level;

    public LootContext(HolderGetter.Provider resolver, ServerLevel level) {
        this.resolver = resolver;
        this.level = level;
    }

    public HolderGetter.Provider getResolver() {
        return resolver;
    }

    public ServerLevel getLevel() {
        return level;
    }
}

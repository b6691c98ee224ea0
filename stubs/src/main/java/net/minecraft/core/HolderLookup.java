// Stand-in for Minecraft's holder lookup: Provider gives registries to saving and loading (none needed here).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}

// Stand-in for Minecraft's holder lookup: Provider gives registries to saving and loading, and to data generation.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}

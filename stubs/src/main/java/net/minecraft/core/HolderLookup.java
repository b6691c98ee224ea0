// Stand-in for Minecraft's HolderLookup: where data generation looks registries up (Provider: a set of registries).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}

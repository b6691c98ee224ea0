// Stand-in for the game's reload listener: told when resources are (re)loaded.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}

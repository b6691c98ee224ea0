// Stand-in for the game's resource manager: the loaded resource packs (none here).
package net.minecraft.server.packs.resources;

public interface ResourceManager {
    ResourceManager EMPTY = new ResourceManager() {
    };
}

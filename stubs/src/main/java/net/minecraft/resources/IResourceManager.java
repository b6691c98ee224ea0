// Stand-in for the game's resource manager under its Forge 1.16 (MCP) name.
package net.minecraft.resources;

public interface IResourceManager {
}

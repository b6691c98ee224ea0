// Stand-in for the client's world under its Forge 1.16 (MCP) name.
package net.minecraft.client.world;

import net.minecraft.world.World;

public class ClientWorld extends World {
}

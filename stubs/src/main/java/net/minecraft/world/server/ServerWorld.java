// Stand-in for the server's world under its Forge 1.16 (MCP) name.
package net.minecraft.world.server;

import net.minecraft.world.World;

public class ServerWorld extends World {
}

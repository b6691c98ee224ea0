// Stand-in for the client's connection to a server under its Forge 1.16 (MCP) name (there while connected).
package net.minecraft.client.network.play;

public class ClientPlayNetHandler {
}

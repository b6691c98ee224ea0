// Stand-in for a sound to play under its Forge 1.16 (MCP) name.
package net.minecraft.client.audio;

public interface ISound {
}

// Stand-in for the game's client-side avatar (later versions): what a player shown on this client is.
package net.minecraft.client.entity;

public interface ClientAvatarEntity {
}

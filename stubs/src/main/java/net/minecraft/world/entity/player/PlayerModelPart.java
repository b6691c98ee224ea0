// Stand-in for the game's player model parts a player may show or hide (the skin's layers).
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
    CAPE
}

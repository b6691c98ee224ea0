// Stand-in for the game's permission (later versions): a permission held from a permission level on.
package net.minecraft.server.permissions;

public record Permission(int level) {
}

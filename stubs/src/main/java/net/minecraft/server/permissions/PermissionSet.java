// Stand-in for the game's permission set (later versions): which permissions a command source holds.
package net.minecraft.server.permissions;

public interface PermissionSet {
    boolean hasPermission(Permission permission);
}

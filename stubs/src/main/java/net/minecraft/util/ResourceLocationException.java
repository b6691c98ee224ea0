// Stand-in for the game's error for a malformed resource location under its Forge 1.16 (MCP) name.
package net.minecraft.util;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}

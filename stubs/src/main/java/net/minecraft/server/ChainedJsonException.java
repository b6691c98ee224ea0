// Stand-in for Minecraft's ChainedJsonException: an error reading a JSON file.
package net.minecraft.server;

import java.io.IOException;

public class ChainedJsonException extends IOException {
    public ChainedJsonException(String message) {
        super(message);
    }
}

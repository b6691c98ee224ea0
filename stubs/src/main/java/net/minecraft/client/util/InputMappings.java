// Stand-in for the game's input constants under their Forge 1.16 (MCP) name: the kinds of key (keyboard, scan code,
// mouse), as the later versions' InputConstants.
package net.minecraft.client.util;

import com.mojang.blaze3d.platform.InputConstants;

public class InputMappings {
    public enum Type {
        KEYSYM(InputConstants.Type.KEYSYM),
        SCANCODE(InputConstants.Type.SCANCODE),
        MOUSE(InputConstants.Type.MOUSE);

        private final InputConstants.Type type;

        Type(InputConstants.Type type) {
            this.type = type;
        }

        /** The same kind of key in the later versions' names. */
        public InputConstants.Type type() {
            return type;
        }
    }
}

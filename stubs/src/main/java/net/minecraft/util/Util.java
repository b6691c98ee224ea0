// Stand-in for the game's utilities under their Forge 1.16 (SRG) names: the empty UUID a message sent by
// nobody in particular carries.
package net.minecraft.util;

import java.util.UUID;

public class Util {
    public static final UUID field_240973_b_ = new UUID(0L, 0L);
}

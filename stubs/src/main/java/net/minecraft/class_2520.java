// Stand-in for Minecraft's NBT element (NbtElement), in intermediary names (the Fabric parts): a typed value that
// writes itself to a stream (read back by type id, see class_2487).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    /** The element's type id (8 string, 9 list, 10 compound, as the game numbers them). */
    byte method_10711();

    /** The element as text. */
    default String method_10714() {
        return toString();
    }

    void method_10713(DataOutput output) throws IOException;
}

// Stand-in for the game's NBT tag under its Forge 1.16 (MCP) name: a value that is written to and read from bytes
// (the game's binary tag format: a type id, then the payload).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface INBT {
    /** Its text (a string tag's string). */
    String func_150285_a_();

    byte getId();

    void write(DataOutput out) throws IOException;

    /** Reads the payload of a tag of the given type id. */
    static INBT read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> ByteNBT.read(in);
            case 8 -> StringNBT.func_229705_a_(in.readUTF());
            case 9 -> ListNBT.read(in);
            case 10 -> CompoundNBT.read(in);
            default -> throw new IOException("Unknown tag type " + id);
        };
    }
}

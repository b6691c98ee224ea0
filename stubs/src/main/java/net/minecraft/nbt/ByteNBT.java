// Stand-in for the game's byte tag under its Forge 1.16 (MCP) name (booleans are kept as bytes).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteNBT implements INBT {
    private final byte value;

    public ByteNBT(byte value) {
        this.value = value;
    }

    public byte getByte() {
        return value;
    }

    @Override
    public String func_150285_a_() {
        return value + "b";
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(value);
    }

    static ByteNBT read(DataInput in) throws IOException {
        return new ByteNBT(in.readByte());
    }
}

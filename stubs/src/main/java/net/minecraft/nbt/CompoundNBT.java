// Stand-in for the game's compound tag under its Forge 1.16 (MCP/SRG) names: named tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundNBT implements INBT {
    private final Map<String, INBT> tags = new LinkedHashMap<>();

    /** Puts a tag. */
    public void func_218657_a(String key, INBT tag) {
        tags.put(key, tag);
    }

    /** The tag under the key, or null. */
    public INBT func_74781_a(String key) {
        return tags.get(key);
    }

    /** Whether it has the key. */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** Puts a string. */
    public void func_74778_a(String key, String value) {
        tags.put(key, StringNBT.func_229705_a_(value));
    }

    /** The string under the key, "" if none. */
    public String func_74779_i(String key) {
        INBT tag = tags.get(key);
        return tag instanceof StringNBT string ? string.func_150285_a_() : "";
    }

    /** Puts a boolean (as a byte). */
    public void func_74757_a(String key, boolean value) {
        tags.put(key, new ByteNBT((byte) (value ? 1 : 0)));
    }

    /** The boolean under the key, false if none. */
    public boolean func_74767_n(String key) {
        return tags.get(key) instanceof ByteNBT b && b.getByte() != 0;
    }

    @Override
    public String func_150285_a_() {
        return tags.toString();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, INBT> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().getId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    static CompoundNBT read(DataInput in) throws IOException {
        CompoundNBT compound = new CompoundNBT();
        for (byte type; (type = in.readByte()) != 0; ) {
            String key = in.readUTF();
            compound.tags.put(key, INBT.read(type, in));
        }
        return compound;
    }
}

// Stand-in for the game's list tag under its Forge 1.16 (MCP) name: tags of one type in order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListNBT extends AbstractList<INBT> implements INBT {
    private final List<INBT> tags = new ArrayList<>();

    @Override
    public INBT get(int index) {
        return tags.get(index);
    }

    @Override
    public int size() {
        return tags.size();
    }

    /**
     * Accepts a tag of any type, unlike the game's list, which throws when the tag's type differs
     * from the list's.
     */
    @Override
    public void add(int index, INBT tag) {
        tags.add(index, tag);
    }

    @Override
    public INBT remove(int index) {
        return tags.remove(index);
    }

    @Override
    public String func_150285_a_() {
        return tags.toString();
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : tags.get(0).getId());
        out.writeInt(tags.size());
        for (INBT tag : tags) tag.write(out);
    }

    static ListNBT read(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        ListNBT list = new ListNBT();
        for (int i = 0; i < size; i++) list.add(INBT.read(type, in));
        return list;
    }
}

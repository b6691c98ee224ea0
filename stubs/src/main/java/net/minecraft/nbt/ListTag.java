// Stand-in for Minecraft's list NBT tag: tags in order.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public String m_7916_() {
        return toString();
    }
}

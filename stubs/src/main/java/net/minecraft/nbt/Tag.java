// Stand-in for Minecraft's NBT tag: a value of saved data, readable as text.
package net.minecraft.nbt;

public interface Tag {
    /** getAsString (SRG name). */
    String m_7916_();
}

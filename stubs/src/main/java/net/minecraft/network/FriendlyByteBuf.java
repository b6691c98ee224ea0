// Stand-in for Minecraft's packet buffer: a netty buffer with the game's var-int, string, enum and NBT encodings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.WrappedByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.CompoundTag;
import org.jetbrains.annotations.Nullable;

public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf writeVarIntArray(int[] values) {
        writeVarInt(values.length);
        for (int v : values) writeVarInt(v);
        return this;
    }

    public int[] readVarIntArray() {
        int[] values = new int[readVarInt()];
        for (int i = 0; i < values.length; i++) values[i] = readVarInt();
        return values;
    }

    public FriendlyByteBuf writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        // No length limit is checked here, unlike the game, whose readUtf rejects strings longer
        // than 32767 characters.
        byte[] bytes = new byte[readVarInt()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readVarInt()];
    }

    /** A flag for null, then the compound's entries. */
    public FriendlyByteBuf writeNbt(@Nullable CompoundTag tag) {
        // A boolean flag marks null here, unlike the game, which writes the tag's type byte (0 for
        // none) before the payload.
        writeBoolean(tag != null);
        if (tag != null) {
            try {
                tag.write(new ByteBufOutputStream(this));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this;
    }

    @Nullable
    public CompoundTag readNbt() {
        if (!readBoolean()) {
            return null;
        }
        try {
            // No size limit applies here, unlike the game, which caps a compound read from a
            // packet at about two megabytes.
            return CompoundTag.read(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // SRG names (Forge): writeVarInt, readVarInt, writeVarIntArray, readVarIntArray, writeUtf, readUtf, writeEnum, readEnum
    public FriendlyByteBuf m_130130_(int value) {
        return writeVarInt(value);
    }

    public int m_130242_() {
        return readVarInt();
    }

    public FriendlyByteBuf m_130089_(int[] values) {
        return writeVarIntArray(values);
    }

    public int[] m_130100_() {
        return readVarIntArray();
    }

    public FriendlyByteBuf m_130070_(String text) {
        return writeUtf(text);
    }

    public String m_130277_() {
        return readUtf();
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return writeEnum(value);
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return readEnum(type);
    }

    // SRG names (Forge 1.19): writeResourceLocation, readResourceLocation, writeByteArray, readByteArray, writeNbt, readNbt
    public FriendlyByteBuf m_130085_(net.minecraft.resources.ResourceLocation location) {
        return writeUtf(location.toString());
    }

    public net.minecraft.resources.ResourceLocation m_130281_() {
        return new net.minecraft.resources.ResourceLocation(readUtf());
    }

    public FriendlyByteBuf m_130087_(byte[] bytes) {
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public byte[] m_130052_() {
        byte[] bytes = new byte[readVarInt()];
        readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        return writeNbt(tag);
    }

    public CompoundTag m_130260_() {
        return readNbt();
    }
}

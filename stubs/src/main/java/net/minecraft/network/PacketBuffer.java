// Stand-in for the game's packet buffer under its Forge 1.16 (MCP/SRG) names: writes and reads a packet's fields
// (var-ints, strings, byte arrays, resource locations, compound tags) on a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.ResourceLocation;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    /** Writes a var-int. */
    public PacketBuffer func_150787_b(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    /** Reads a var-int. */
    public int func_150792_a() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** Writes a string (UTF-8, its length first). */
    public PacketBuffer func_180714_a(String text) {
        return func_179250_a(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Reads a string. */
    public String func_218666_n() {
        return new String(func_179251_a(), StandardCharsets.UTF_8);
    }

    /** Writes a byte array (its length first). */
    public PacketBuffer func_179250_a(byte[] bytes) {
        func_150787_b(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /** Reads a byte array. */
    public byte[] func_179251_a() {
        byte[] bytes = new byte[func_150792_a()];
        buf.readBytes(bytes);
        return bytes;
    }

    /** Writes a resource location. */
    public PacketBuffer func_192572_a(ResourceLocation location) {
        return func_180714_a(location.toString());
    }

    /** Reads a resource location. */
    public ResourceLocation func_192575_l() {
        return new ResourceLocation(func_218666_n());
    }

    /** Writes a compound tag (or none, for null). */
    public PacketBuffer func_150786_a(CompoundNBT tag) {
        try (DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(buf))) {
            if (tag == null) {
                out.writeByte(0);
            } else {
                out.writeByte(tag.getId());
                tag.write(out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** Reads a compound tag, null if none was written. */
    public CompoundNBT func_150793_b() {
        try (DataInputStream in = new DataInputStream(new ByteBufInputStream(buf))) {
            byte type = in.readByte();
            return type == 0 ? null : (CompoundNBT) INBT.read(type, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PacketBuffer writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    public PacketBuffer writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public int readableBytes() {
        return buf.readableBytes();
    }
}

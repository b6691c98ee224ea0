// Stand-in for Minecraft's packet buffer (PacketByteBuf), in intermediary names (the Fabric parts): a netty buffer
// with the game's var-int, string and NBT encodings (those of the Mojang-named stand-in it extends).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import net.minecraft.network.FriendlyByteBuf;
import org.jetbrains.annotations.Nullable;

public class class_2540 extends FriendlyByteBuf {
    public class_2540(ByteBuf source) {
        super(source);
    }

    public class_2540 method_10804(int value) {
        writeVarInt(value);
        return this;
    }

    public int method_10816() {
        return readVarInt();
    }

    public class_2540 method_10814(String text) {
        writeUtf(text);
        return this;
    }

    public String method_19772() {
        return readUtf();
    }

    public class_2540 method_10806(int[] values) {
        writeVarIntArray(values);
        return this;
    }

    public int[] method_10787() {
        return readVarIntArray();
    }

    public class_2540 method_52997(int value) {
        writeByte(value);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    public class_2540 method_52941(float value) {
        writeFloat(value);
        return this;
    }

    public class_2540 method_52978(ByteBuffer bytes) {
        writeBytes(bytes);
        return this;
    }

    public class_2540 method_52961(ByteBuffer target) {
        readBytes(target);
        return this;
    }

    /** A flag for null, then the element's type and value. */
    public class_2540 method_10794(@Nullable class_2520 element) {
        // Writes a boolean flag and then the element's payload alone, where Minecraft writes the
        // element's type id, 0 for null, and then its payload.
        writeBoolean(element != null);
        if (element != null) {
            try {
                element.method_10713(new ByteBufOutputStream(this));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this;
    }

    @Nullable
    public class_2487 method_10798() {
        // Reads with no size limit, unlike Minecraft, which caps the NBT read from a packet.
        if (!readBoolean()) return null;
        try {
            return class_2487.read(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class_2960 method_10810() {
        return class_2960.method_60654(method_19772());
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[method_10816()];
    }
}

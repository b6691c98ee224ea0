// Stand-in for Minecraft's ByteBufCodecs: stream codecs of plain values (a length-prefixed UTF-8 string, a VarInt).
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(ByteBuf buffer) {
            return new FriendlyByteBuf(buffer).readUtf();
        }

        @Override
        public void encode(ByteBuf buffer, String value) {
            new FriendlyByteBuf(buffer).writeUtf(value);
        }
    };
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            return new FriendlyByteBuf(buffer).readVarInt();
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            new FriendlyByteBuf(buffer).writeVarInt(value);
        }
    };
}

// Stand-in for Minecraft's packet buffer (PacketByteBuf), in intermediary names (the Fabric parts): a netty buffer
// with the game's encodings (those of the Mojang-named stand-in it extends).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.FriendlyByteBuf;

public class class_2540 extends FriendlyByteBuf {
    public class_2540(ByteBuf source) {
        super(source);
    }
}

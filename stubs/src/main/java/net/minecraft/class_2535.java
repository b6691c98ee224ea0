// Stand-in for Minecraft's network connection (ClientConnection), in intermediary names (the Fabric parts): one end
// of the in-process connection between the client and the integrated server. A custom payload sent on it is encoded
// with the codec its id is registered with for that direction and decoded at the other end, as on the wire; the
// other end's listener gets the packet. Its netty channel holds the connection's attributes. It is also what the
// mod's ConnectionAccessor mixin makes of it.
package net.minecraft;

import com.obretra.bradetix.mixin.ConnectionAccessor;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class class_2535 implements ConnectionAccessor {
    private final Channel field_11651 = new EmbeddedChannel();
    private final class_2598 side;
    private class_2535 peer;
    private Consumer<class_2596<?>> listener = packet -> {
    };

    /** An end that receives packets going to the given side. */
    private class_2535(class_2598 side) {
        this.side = side;
    }

    /** A connected pair: the client's end first, then the server's. */
    public static class_2535[] pair() {
        class_2535 client = new class_2535(class_2598.field_11942);
        class_2535 server = new class_2535(class_2598.field_11941);
        client.peer = server;
        server.peer = client;
        return new class_2535[] {client, server};
    }

    /** Who handles the packets arriving at this end (its network handler). */
    public void setListener(Consumer<class_2596<?>> listener) {
        this.listener = listener;
    }

    @Override
    public Channel getChannel() {
        return field_11651;
    }

    public boolean method_10758() {
        return peer != null;
    }

    public void method_10743(class_2596<?> packet) {
        method_10752(packet, null);
    }

    /** Sends a packet to the other end; the callbacks are told once it is through. */
    public void method_10752(class_2596<?> packet, class_7648 callbacks) {
        peer.listener.accept(transmit(packet));
        if (callbacks != null) callbacks.method_45083();
    }

    /** A custom payload as the other end reads it back from the bytes its codec wrote. */
    private class_2596<?> transmit(class_2596<?> packet) {
        class_8710 payload = packet instanceof class_2658 toClient ? toClient.comp_1646()
                : packet instanceof class_2817 toServer ? toServer.comp_1647() : null;
        if (payload == null) return packet;
        PayloadTypeRegistry<class_9129> registry = peer.side == class_2598.field_11942 ? PayloadTypeRegistry.playS2C() : PayloadTypeRegistry.playC2S();
        @SuppressWarnings("unchecked")
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) registry.codec(payload.method_56479().comp_2242());
        if (codec == null) throw new IllegalStateException("No codec for payload " + payload.method_56479().comp_2242());
        class_9129 buffer = new class_9129(Unpooled.buffer());
        codec.encode(buffer, payload);
        class_8710 received = codec.decode(buffer);
        if (buffer.isReadable()) throw new IllegalStateException("Payload " + payload.method_56479().comp_2242() + " left " + buffer.readableBytes() + " bytes unread");
        return packet instanceof class_2658 ? new class_2658(received) : new class_2817(received);
    }
}

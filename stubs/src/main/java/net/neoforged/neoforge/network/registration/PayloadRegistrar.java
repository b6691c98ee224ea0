// Stand-in for NeoForge's payload registrar: a versioned channel's payload types with their codecs and handlers.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler) {}

    private static final Map<CustomPacketPayload.Type<?>, Registration> REGISTERED = new LinkedHashMap<>();
    private final String version;
    private boolean optional;
    /**
     * The registrar stores this and the optional flag but never reads them, so handlers run on
     * whatever thread called PacketDistributor. NeoForge defaults to MAIN and runs handlers on the
     * thread that is chosen.
     */
    private HandlerThread thread = HandlerThread.NETWORK;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public PayloadRegistrar optional() {
        this.optional = true;
        return this;
    }

    public PayloadRegistrar executesOn(HandlerThread thread) {
        this.thread = thread;
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (REGISTERED.putIfAbsent(type, new Registration(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        return this;
    }

    /** The later form: the handlers of the two directions apart. */
    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> clientHandler, IPayloadHandler<T> serverHandler) {
        return playBidirectional(type, codec, (payload, context) ->
                (context.flow() == net.minecraft.network.protocol.PacketFlow.CLIENTBOUND ? clientHandler : serverHandler).handle(payload, context));
    }

    public String version() {
        return version;
    }

    /** The payload types registered so far, with their codec and handler. */
    public static Map<CustomPacketPayload.Type<?>, Registration> registered() {
        return REGISTERED;
    }
}

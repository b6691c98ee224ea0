// Stand-in for Forge 1.16's simple channel: messages registered by id with their encoder, decoder, handler and
// direction. Sending encodes a message (its id first) into bytes, and the receiving side of this one game (client and
// integrated server) decodes them and hands the message to its handler; a message sent the other way than it was
// registered for is dropped, as the loader does.
package net.minecraftforge.fml.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        if (!clientAccepted.test(version) || !serverAccepted.test(version)) {
            throw new IllegalStateException("Channel " + name + " refuses its own version " + version);
        }
    }

    private record Message<M>(int id, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(id, type, encoder, decoder, handler, direction);
        byId.put(id, message);
        byType.put(type, message);
    }

    /** Sends a message from the client to the server, as the local player. */
    public void sendToServer(Object message) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.func_147114_u() == null) throw new IllegalStateException("Not connected to a server");
        UUID id = minecraft.field_71439_g.func_110124_au();
        ServerPlayerEntity sender = ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v().stream()
                .filter(p -> p.func_110124_au().equals(id)).findFirst().orElse(null);
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /** Sends a message from the server to the target players' clients (this game's client, when it is one of them). */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        Minecraft minecraft = Minecraft.getInstance();
        for (ServerPlayerEntity player : target.players()) {
            if (minecraft != null && minecraft.field_71439_g != null && minecraft.field_71439_g.func_110124_au().equals(player.func_110124_au())) {
                deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(Object message, NetworkDirection direction, ServerPlayerEntity sender) {
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        if (sent == null) throw new IllegalArgumentException("Message not registered on " + name + ": " + message.getClass().getName());
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.func_150787_b(sent.id());
        sent.encoder().accept((M) message, buffer);
        Message<M> received = (Message<M>) byId.get(buffer.func_150792_a());
        if (received.direction().isPresent() && received.direction().get() != direction) return;
        M decoded = received.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        received.handler().accept(decoded, () -> context);
    }
}

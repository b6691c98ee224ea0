/*
 * Sets up the sync channel and sends each kind of message through the shared payload codec,
 * checking where it lands in the one-process game fixture. registerChannel runs before all tests
 * here and is also called from other test classes. It skips registration when the payload type is
 * already registered, so repeated calls leave a single registration. canSend stays false until the
 * version message has been answered, so most tests send a VersionMessage first.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import it.unimi.dsi.fastutil.floats.FloatArrayList;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import java.util.Map;
import java.util.Set;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Behind the gate: the packet table and the channel as ModEventHandler sets them up when the mod is available. */
class PacketChannelTest {
    /**
     * Holds the server player from the fixture, set in registerChannel and shared by all the
     * tests.
     */
    private static ServerPlayer player;

    @BeforeAll
    static void registerChannel() {
        player = GameFixture.game().serverPlayer();
        // init runs on every call, before the registered check.
        PacketSender.init();
        if (PayloadRegistrar.registered().containsKey(PacketSender.SYNC_PAYLOAD.type())) return;
        // Registers protocol version 2.6.0 as optional, handled on the main thread, with one codec
        // serving as both encoder and decoder in both directions.
        new RegisterPayloadHandlersEvent().registrar("2.6.0").optional().executesOn(HandlerThread.MAIN)
                .playBidirectional(PacketSender.SYNC_PAYLOAD.type(), PacketSender.SYNC_PAYLOAD, PacketSender.SYNC_PAYLOAD);
    }

    @Test
    void packetsCrossTheChannelCodecAndReachTheirHandlers() {
        // A mismatched client version fails the check.
        assertFalse(PacketSender.checkVersion(PacketDistributor.CLIENT_CONNECTION, "2.5.1"));
        // Sent before the handshake, this message is dropped, which is why the whitelist below
        // holds only wave.
        PacketSender.send(SyncMessage.enable("dropped"));
        assertFalse(PacketSender.canSend(player));
        // The server's version message: the client checks it and answers that it is ready.
        PacketSender.send(new VersionMessage(), player);
        // The client's reply marks the connection, and from then on the server may send to this
        // player.
        assertTrue(PacketSender.isConnected());
        assertTrue(PacketSender.canSend(player));

        PacketSender.send(SyncMessage.enable("wave"));
        // enable and disable add and remove names in the player's whitelist set.
        assertEquals(java.util.Set.of("wave"), WhitelistManager.forPlayer(player).orElseThrow());
        PacketSender.send(SyncMessage.disable("wave"));
        assertTrue(WhitelistManager.forPlayer(player).orElseThrow().isEmpty());

        // The off-hand swing sets the server player swinging that arm and broadcasts an animate
        // packet with action 3, the off-hand swing.
        PacketSender.send(new SwingHandPacket(InteractionHand.OFF_HAND));
        assertTrue(player.swinging);
        assertEquals(InteractionHand.OFF_HAND, player.swingingArm);
        // get(0) takes the first packet broadcast by the chunk source.
        ClientboundAnimatePacket animate = (ClientboundAnimatePacket) player.serverLevel().getChunkSource().broadcastPackets().get(0);
        assertEquals(3, animate.getAction());
    }

    @Test
    void floatPacketOfMoreThan127ValuesReachesTheClientWhole() {
        PacketSender.send(new VersionMessage(), player);
        // 200 values is more than 127, so a count written as a VarInt needs two bytes; the list
        // must still arrive unchanged.
        FloatArrayList values = new FloatArrayList(new float[200]);
        PacketSender.send(new FloatArrayPacket(values));
        assertEquals(values, PlayerVariableData.find(Minecraft.getInstance().player).orElseThrow().getValues());
    }

    @Test
    void modelPacketsReachTheClientsModelState() {
        PacketSender.send(new VersionMessage(), player);
        Player client = Minecraft.getInstance().player;
        PacketSender.send(new FloatArrayPacket(FloatArrayList.of(1, 2)));
        assertEquals(FloatArrayList.of(1, 2), PlayerVariableData.find(client).orElseThrow().getValues());

        // A model sync for the client's own id sets its model name.
        PacketSender.send(new ModelSyncPacket(client.getId(), "steve", "blue", true, new ModelStateSync(client.getId())), player);
        assertEquals("steve", PlayerVariableData.find(client).orElseThrow().getModelName());
        // The star-model set sent for the client becomes the set its resolver reports.
        PacketSender.send(new StarModelsPacket(Set.of("steve")), player);
        assertEquals(Set.of("steve"), StarModelResolver.find(client).orElseThrow().getValues());

        ModelNbtData vehicle = new ModelNbtData();
        vehicle.setVariables("steve", new Object2FloatOpenHashMap<>(Map.of("arm", 2F)));
        // A vehicle's variables for steve give the client entity float variables.
        PacketSender.send(new ModelSyncPacket2(client.getId(), vehicle), player);
        assertTrue(EntityFloatVariables.fromEntity(client).isPresent());

        // The arrow is added to the client level, so the packet's entity id can resolve to it.
        Arrow arrow = new Arrow(Minecraft.getInstance().level);
        Minecraft.getInstance().level.addFreshEntity(arrow);
        ProjectileVariables shot = ProjectileModelResolver.find(arrow).orElseThrow();
        // The variables are applied locally first, then the whole object is sent under the arrow's
        // id.
        shot.applyUpdate("steve", new Object2FloatOpenHashMap<>(Map.of("arm", 2F)));
        PacketSender.send(new ProjectileVariablesPacket(arrow.getId(), shot), player);
        // The fishing-hook state lookup also covers the arrow, which now carries the steve model.
        assertEquals("steve", FishingHookStates.get(arrow).orElseThrow().getModelName());
    }

    @Test
    void aModelPacketOfMoreThan127VariablesReadsBackWhole() {
        Object2FloatArrayMap<String> values = new Object2FloatArrayMap<>();
        // 200 variable names, again more than 127.
        for (int i = 0; i < 200; i++) {
            values.put("v" + i, i);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        // Encodes into a heap buffer and decodes from that same buffer, so reading starts where
        // writing began.
        ModelPacket.encode(new ModelPacket(new VariableSnapshot(player.getId(), values, null, 1)), buffer);
        assertEquals(values, ModelPacket.decode(buffer).data.values);
    }

    @Test
    void aMessageGoesOnlyTheWayItIsRegistered() {
        // Sending ClientReadyMessage to a player goes against its registered direction and throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> PacketSender.send(new ClientReadyMessage(), player));
    }
}

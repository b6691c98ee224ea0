/*
 * Drives the gated code directly on one server player from a game fixture: start runs config setup
 * and registers the payload handler for both directions, as the gated setup does. Each test then
 * sends packets or runs commands and checks what reaches the client: the channel opening on the
 * initial sync, commands in the full and client trees returning 1, messages passing through the
 * channel codec to their handlers, the lock toggle, and effect changes showing up in a client
 * player's data. The tests share the static player and AnimationConfig state.
 */
package com.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import io.netty.buffer.Unpooled;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.Arrow;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Behind the gate (the native library is absent): what the gate guards, called as the guarded code calls it. */
class NewerVersionGatedTest {
    /**
     * Set once in start; every test uses it as sender, target and command source.
     */
    private static ServerPlayer dev;

    @BeforeAll
    static void start() {
        dev = GameFixture.game("neoforge-new").serverPlayer();
        // CommonEvents' setup and payload registration, past their gate.
        AnimationConfig.init();
        // The one payloadHandler object is passed as the payload type's source, the codec, and
        // both the client and the server handler, registered optional and handled on the main
        // thread.
        new RegisterPayloadHandlersEvent().registrar("2.6.0").optional().executesOn(HandlerThread.MAIN)
                .playBidirectional(AnimationConfig.payloadHandler.type(), AnimationConfig.payloadHandler,
                        AnimationConfig.payloadHandler, AnimationConfig.payloadHandler);
    }

    @Test
    void loginSyncOpensTheChannelOnTheClient() {
        // The initial sync is what turns the channel on, so isEnabled is checked only after it
        // arrives.
        AnimationConfig.sendTo(new InitialSyncPacket(), dev);
        assertTrue(AnimationConfig.isEnabled());
    }

    @Test
    void fullTreeRunsExportPlayAndMolang() throws Exception {
        // Each test sends the initial sync itself instead of relying on another test having done
        // so.
        AnimationConfig.sendTo(new InitialSyncPacket(), dev);
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Server and client trees share one dispatcher, so one source can run both ysm and
        // ysmclient commands.
        CommandRegistrar.registerFull(dispatcher);
        ClientCommandRegistrar.register(dispatcher);
        CommandSourceStack source = CommandSourceStack.of(dev);
        // brigadier's execute returns the command's own result, 1 for each of these three.
        assertEquals(1, dispatcher.execute("ysm play Dev stop", source));
        assertEquals(1, dispatcher.execute("ysm molang execute Dev v.mood = 7", source));
        assertEquals(1, dispatcher.execute("ysmclient export steve", source));
        // Exporting a model that is not loaded still returns 1 and reports in chat; endsWith
        // allows for a prefix before the message.
        assertTrue(Minecraft.getInstance().gui.getChat().getMessages().stream().anyMatch(m -> m.getString().endsWith("No model steve")));
    }

    @Test
    void messagesGoThroughTheChannelCodecToTheirHandlers() {
        AnimationConfig.sendTo(new InitialSyncPacket(), dev);
        AnimationConfig.sendTo(new StringSetPacket(Set.of("alex", "steve")), dev);
        // The sent names showing up in the client player's unlock data proves the packet was
        // decoded and handled.
        PlayerUnlockData unlocked = PlayerUnlockData.getForPlayer(Minecraft.getInstance().player).orElseThrow();
        assertEquals(Set.of("alex", "steve"), unlocked.getModels());
        // A player's sync needs a loaded model on the client (the native library loads them): its codec alone here.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), null);
        // Encoded as clientbound through the channel and decoded from the same buffer; only the
        // decoded type is checked.
        AnimationConfig.channel.encode(buf, AnimationConfig.channel.toPayload(new SyncPayload(dev.getId(), "default", "default", true,
                new SyncPacket("wave", true, 3, new Object2FloatOpenHashMap<>(Map.of("v.a", 1.0F)))), PacketFlow.CLIENTBOUND));
        assertTrue(AnimationConfig.channel.decode(buf).message() instanceof SyncPayload);
        AnimationConfig.send(ModelAnimationPacket.empty());
        // The others reach their handlers; a model's data goes on to the native library, and a model entity's sync to its loaded model.
        AnimationConfig.send(new BufferPacket2(ByteBuffer.wrap(new byte[]{1, 2}), true));
        AnimationConfig.sendTo(new PlayerSyncPacket(dev.getId(), 1), dev);
        AnimationConfig.send(new ExpressionPacket("v.a = 2", dev.getId()));
        AnimationConfig.send(new MountSyncPacket(new MaidMessage(0, new Object2FloatOpenHashMap<>(), null, dev.getId())));
        // The native call throws UnsatisfiedLinkError without the library, which shows this packet
        // reached the native step.
        assertThrows(UnsatisfiedLinkError.class, () -> AnimationConfig.sendTo(new BufferPacket(ByteBuffer.wrap(new byte[]{1, 2}), true), dev));
        // A plain arrow has no loaded model, so the entity animation and variable handlers throw
        // NullPointerException on it.
        Arrow arrow = new Arrow(Minecraft.getInstance().level);
        Minecraft.getInstance().level.addFreshEntity(arrow);
        assertThrows(NullPointerException.class, () -> AnimationConfig.sendTo(new EntityAnimationPacket(arrow.getId(), new VehicleCapabilities()), dev));
        assertThrows(NullPointerException.class, () -> AnimationConfig.sendTo(new EntityVariablePacket(arrow.getId(), new EntityVariables()), dev));
        // The player's sync also reaches a model that is not loaded here, so the full send throws
        // where the codec round trip above did not.
        assertThrows(NullPointerException.class, () -> AnimationConfig.sendTo(new SyncPayload(dev.getId(), "default", "default", true,
                new SyncPacket("wave", true, 3, new Object2FloatOpenHashMap<>())), dev));
    }

    @Test
    void lockKeyTogglesTheLockThatRestrictsTheRoulette() {
        // The lock starts off; two toggles bring it back to off, the second checked through
        // ClientInputHandler.isActive.
        assertFalse(AnimationConfig.isRestricted());
        ClientInputHandler.toggle();
        assertTrue(AnimationConfig.isRestricted());
        ClientInputHandler.toggle();
        assertFalse(ClientInputHandler.isActive());
    }

    @Test
    void effectChangesReachThePlayersData() {
        MinecraftServer server = dev.getServer();
        // Alex is created on the server and, with the same entity id, on the client, so a sync
        // sent for that id finds the client copy.
        ServerPlayer alex = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Alex"));
        AbstractClientPlayer alexOnClient = new AbstractClientPlayer(Minecraft.getInstance().level, "Alex");
        alexOnClient.setId(alex.getId());
        Minecraft.getInstance().level.players().add(alexOnClient);
        // Adding the effect on the server side at level 2 should push that level into the client
        // player's state.
        PlayerCapabilities.getFor(alex).orElseThrow().getEffectHandler().onEffectAdded(alex, MobEffects.DIG_SPEED, 2);
        PlayerStateSync state = PlayerModelData.fromPlayer(alexOnClient).orElseThrow().getController();
        assertEquals(2, state.getEffectLevel(MobEffects.DIG_SPEED));
        PlayerCapabilities.getFor(alex).orElseThrow().getEffectHandler().onEffectRemoved(alex, MobEffects.DIG_SPEED);
        // Removal brings the level back to 0 rather than leaving the last value.
        assertEquals(0, state.getEffectLevel(MobEffects.DIG_SPEED));
    }
}

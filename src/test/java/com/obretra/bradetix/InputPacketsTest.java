/*
 * Sends server-bound packets through the registered channel and checks their effect on the server
 * player's model state. It then flips the client lock toggle and checks the movement test and the
 * variable sync flag. Each packet test calls PacketChannelTest.registerChannel first, so the
 * channel exists before toServer encodes a message. toServer wraps any message object in the
 * shared SYNC_PAYLOAD codec for the SERVERBOUND flow and hands the result to the distributor.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import java.util.List;

import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** Behind the gate: what the extra-animation keys, the lock key and the texture button send, through the channel. */
class InputPacketsTest {
    @Test
    void selectPacketsPlayTheSlotAndGoBack() {
        // registerChannel returns early when the payload type is already registered, so calling it
        // from this class adds no second registration.
        PacketChannelTest.registerChannel();
        ServerPlayer player = GameFixture.game().serverPlayer();
        assertEquals(8, KeyInputHandler2.keyMappings.size());
        PlayerSyncManager tracker = PlayerModelResolver.resolve(player).orElseThrow().getTracker();
        // Slot 2 with an empty name makes the tracker report the animation as extra2, the slot
        // number appended to extra.
        toServer(new SelectPacket(2, ""));
        assertEquals("extra2", tracker.createSnapshot(player, false).animationName);
        // The no-argument create() form takes the animation back to an empty name.
        toServer(SelectPacket.create());
        assertEquals("", tracker.createSnapshot(player, false).animationName);
    }

    @Test
    void setTexturePacketTakesAListedTextureOnly() {
        PacketChannelTest.registerChannel();
        ServerPlayer player = GameFixture.game().serverPlayer();
        ModelSyncManager2.getModels().put("steve", new ModelInfo3(new ModelInfo3.Header(0, new ModelInfo3.Info("red")),
                new ModelInfo3.TextDisplay(List.of("red", "blue"))));
        PlayerModelResolver resolver = PlayerModelResolver.resolve(player).orElseThrow();
        // The flag is cleared first, so the isDirty check below shows that the blue change set it
        // and not an earlier change.
        resolver.clearDirty();
        toServer(new SetTexturePacket("steve", "blue"));
        assertEquals("blue", resolver.getTextureName());
        assertTrue(resolver.isDirty());
        // green is not in the listed textures, red and blue. The resolver keeps the model name
        // steve and ends on red, the texture named in the header, replacing the earlier blue.
        toServer(new SetTexturePacket("steve", "green"));
        assertEquals("steve", resolver.getName());
        assertEquals("red", resolver.getTextureName());
    }

    private static void toServer(Object message) {
        PacketDistributor.sendToServer(PacketSender.SYNC_PAYLOAD.encode(message, PacketFlow.SERVERBOUND));
    }

    @Test
    void lockKeyFlipsTheFlagAndMovementCounts() {
        GameFixture.game();
        LocalPlayer player = Minecraft.getInstance().player;
        boolean before = KeyToggleHandler.isEnabled();
        KeyToggleHandler.toggle();
        assertEquals(!before, KeyToggleHandler.isEnabled());
        // The second toggle restores the flag to its starting state for later tests.
        KeyToggleHandler.toggle();
        // Movement is read from the input's forward impulse: 1 counts as moving and 0 does not.
        player.input.forwardImpulse = 1f;
        assertTrue(KeyToggleHandler.isMoving(player));
        player.input.forwardImpulse = 0f;
        assertFalse(KeyToggleHandler.isMoving(player));
        // The pending variables of the bound model go out, and count as sent afterwards.
        PlayerVariableData data = PlayerVariableData.find(player).orElseThrow();
        // The binding request is null here, and the snapshot below is stored under the player's
        // own id.
        data.bindRequest(null);
        Int2FloatOpenHashMap values = new Int2FloatOpenHashMap();
        // The map goes in by reference: a value put into it afterwards turns isSyncPending true,
        // so the data reads this live map.
        data.putSnapshot(player.getId(), values);
        // An empty map leaves nothing pending.
        assertFalse(data.isSyncPending());
        values.put(1, 0.5f);
        assertTrue(data.isSyncPending());
        // After syncNow, pending stays false until the map changes again.
        data.syncNow();
        assertFalse(data.isSyncPending());
    }
}

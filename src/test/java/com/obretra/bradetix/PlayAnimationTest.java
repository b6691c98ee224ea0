/*
 * Runs ysm play and ysm play stop through a freshly registered command tree. It checks both the
 * server tracker's animation name and the custom name that the client player's state receives. The
 * channel is registered first, so the state can reach the client.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.brigadier.CommandDispatcher;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** Behind the gate: play/stop on the full command tree, as the client player's state receives it. */
class PlayAnimationTest {
    @Test
    void playSetsTheAnimationAndStopClearsIt() throws Exception {
        PacketChannelTest.registerChannel();
        ServerPlayer player = GameFixture.game().serverPlayer();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrar.register(dispatcher);
        CommandSourceStack source = CommandSourceStack.of(player);
        PlayerSyncManager tracker = PlayerModelResolver.resolve(player).orElseThrow().getTracker();

        // @s resolves to the source's player, and wave then shows in both the server snapshot and
        // the client's custom name.
        dispatcher.execute("ysm play @s wave", source);
        PlayerVariableData state = PlayerVariableData.find(Minecraft.getInstance().player).orElseThrow();
        assertEquals("wave", tracker.createSnapshot(player, false).animationName);
        assertEquals("wave", state.getCustomName());
        // stop clears the animation: the snapshot returns an empty name and the client's custom
        // name becomes null.
        dispatcher.execute("ysm play @s stop", source);
        assertEquals("", tracker.createSnapshot(player, false).animationName);
        assertNull(state.getCustomName());
    }
}

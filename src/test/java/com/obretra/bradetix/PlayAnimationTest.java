package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.brigadier.CommandDispatcher;
import launcher.GameFixture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** Behind the gate: play/stop on the full command tree. */
class PlayAnimationTest {
    @Test
    void playSetsTheAnimationAndStopClearsIt() throws Exception {
        PacketChannelTest.registerChannel();
        ServerPlayer player = GameFixture.game().serverPlayer();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrar.register(dispatcher);
        CommandSourceStack source = CommandSourceStack.of(player);
        PlayerSyncManager tracker = PlayerModelResolver.resolve(player).orElseThrow().getTracker();

        dispatcher.execute("ysm play @s wave", source);
        assertEquals("wave", tracker.createSnapshot(player, false).animationName);
        dispatcher.execute("ysm play @s stop", source);
        assertEquals("", tracker.createSnapshot(player, false).animationName);
    }
}

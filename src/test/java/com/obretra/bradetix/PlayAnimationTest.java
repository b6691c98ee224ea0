package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import launcher.GameFixture;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class PlayAnimationTest {
    @Test
    void playSetsTheAnimationAndStopClearsIt() {
        ServerPlayer player = GameFixture.game().serverPlayer();
        CommandRegistrar.register(GameFixture.game().server().getCommands().getDispatcher());
        PlayerSyncManager tracker = PlayerModelResolver.resolve(player).orElseThrow().getTracker();

        GameFixture.run("/ysm play @s wave");
        assertEquals("wave", tracker.createSnapshot(player, false).animationName);
        GameFixture.run("/ysm play @s stop");
        assertEquals("", tracker.createSnapshot(player, false).animationName);
    }
}

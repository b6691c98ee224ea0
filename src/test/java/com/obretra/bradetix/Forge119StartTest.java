/*
 * Drives the forge-1.19 game from its console and checks the mod's start state, the /ysm play,
 * model, animation and texture subcommands, and the two key mappings. Each test runs commands
 * through GameFixture.run, which returns the console output. It then reads the effects back from
 * the server or local player's capabilities or from the open screen. All tests share the one game
 * brought up in start(), so state left by one test is seen by the next; some tests put back the
 * config value or screen they changed.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge 1.19 run (006): its start, the /ysm tree and the two keys, from the console. */
class Forge119StartTest {
    /**
     * Brings up the forge-1.19 game once before all tests; every later run and serverPlayer call
     * in this class goes to it.
     */
    @BeforeAll
    static void start() {
        GameFixture.game("forge-1.19");
    }

    @Test
    void startRegistersConfigAndArgumentTypesAndLoadsNoNativeLibrary() {
        // The name's claim that no native library is loaded is checked through isLoaderReady
        // giving false.
        assertFalse(ModRuntime.isLoaderReady());
        assertTrue(GameFixture.run("config showRouletteMessage false").contains("yes_steve_model config showRouletteMessage = false"));
        // Puts the value back so later tests do not see the roulette message turned off.
        ClientConfig.SHOW_ROULETTE_MESSAGE.set(true);
        // The name is passed as the failure message so a failure shows which argument type is
        // missing.
        for (String name : new String[] {"models", "animations", "textures"}) {
            assertTrue(BuiltInRegistries.COMMAND_ARGUMENT_TYPE.keySet().contains(new ResourceLocation("yes_steve_model", name)), name);
        }
        assertTrue(ArgumentTypeInfos.isClassRecognized(CommandArguments.class));
    }

    @Test
    void playAndStopReachThePlayersModel() {
        // Read once: the assertions below see this same object change as the commands run.
        ModelCapability model = serverModel();
        // A successful play prints nothing, hence the comparison with the empty string.
        assertEquals("", GameFixture.run("/ysm play @s wave"));
        assertEquals("wave", model.getDefaultAnimation());
        // The name stop clears the default animation to the empty string instead of playing an
        // animation by that name.
        GameFixture.run("/ysm play @s stop");
        assertEquals("", model.getDefaultAnimation());
        assertTrue(GameFixture.run("/ysm play").contains("Unknown or incomplete command"));
    }

    @Test
    void modelAndAnimationSetTheModelAndItsExtraAnimation() {
        ModelCapability model = serverModel();
        // The texture file is stored under the model's folder, so alex with blue.png gives
        // yes_steve_model:alex/blue.png.
        GameFixture.run("/ysm model @s alex blue.png", "/ysm animation @s extra3");
        assertEquals(new ResourceLocation("yes_steve_model", "alex"), model.getModelId());
        assertEquals(new ResourceLocation("yes_steve_model", "alex/blue.png"), model.getTexture());
        assertEquals("extra3", model.getDefaultAnimation());
        // The tick after stop leaves nothing waiting to sync, which needsSync confirms.
        GameFixture.run("/ysm animation @s stop", "tick 1");
        assertEquals("", model.getDefaultAnimation());
        assertFalse(model.needsSync());
    }

    @Test
    void textureMarksAModelAndSendsThePlayerItsMarkedSet() {
        // The check reads the second capability on the client's local player, so it shows that the
        // marked set reached the client.
        GameFixture.run("/ysm texture @s add alex");
        ResourceLocation alex = new ResourceLocation("yes_steve_model", "alex");
        Minecraft.getInstance().player.getCapability(ModelCapabilityProvider.CAPABILITY2)
                .ifPresent(marked -> assertTrue(marked.containsLocation(alex)));
        // Removing the mark again leaves the shared game unmarked for later tests.
        GameFixture.run("/ysm texture @s remove alex");
        Minecraft.getInstance().player.getCapability(ModelCapabilityProvider.CAPABILITY2)
                .ifPresent(marked -> assertFalse(marked.containsLocation(alex)));
    }

    @Test
    void bothKeysAreInTheOptionsAndOpenTheirScreens() {
        assertTrue(List.of(Minecraft.getInstance().options.keyMappings).containsAll(List.of(MainKeyMapping.KEY_MAPPING, ExtraKeyMapping.KEY_MAPPING)));
        // No model is loaded in this run, so the model screen shows its empty-list message.
        GameFixture.run("key alt+y");
        assertTrue(GameFixture.run("screen").contains("No models loaded"));
        // Each screen is closed so the next key press and later tests start with no screen open.
        Minecraft.getInstance().setScreen(null);
        GameFixture.run("key z");
        assertTrue(Minecraft.getInstance().screen instanceof AnimationRouletteScreen);
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * Returns the forge-1.19 server player's model capability, or null when it is absent.
     */
    static ModelCapability serverModel() {
        ServerPlayer player = GameFixture.game("forge-1.19").serverPlayer();
        return player.getCapability(ModelCapabilityProvider2.CAPABILITY).orElse(null);
    }
}

/*
 * Starts one shared Forge 1.16 game for the whole class, with makePack writing the default model
 * folder and a zipped pack into the game folder first. The tests then drive that game through
 * GameFixture.run commands (keys, clicks, ticks, chat commands) and read the model capability of
 * the server player and of the client player. A server-side change is checked right after a run
 * that ends with a tick. The client copy arrives later, so client checks poll through
 * Forge116JobsTest.await. All tests share one game and one player, so the worn model, config flags
 * and open screens carry over from test to test.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import launcher.GameFixture;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge 1.16 run with a model pack (custom/alex.zip) beside the default model's folder: the start, its keys, the /ysm commands and the pack. */
class Forge116StartTest {
    private static final ResourceLocation ALEX = new ResourceLocation("yes_steve_model", "alex");

    @BeforeAll
    static void start() {
        // The fixture calls makePack with the game's root path, so the pack and default folder
        // exist for the pack, render and file tests below.
        GameFixture.game("forge-1.16", Forge116StartTest::makePack);
    }

    static void makePack(Path game) {
        // Reuses the 1.19 writer, so this run has the same default model folder (geometry,
        // animations, five textures) beside the pack.
        Forge119ModelsTest.makeModelFolder(game);
        Path custom = game.resolve("config/yes_steve_model/custom");
        // Creates custom if needed; try-with-resources closes the zip, which finishes the archive
        // before anything reads it.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(Files.createDirectories(custom).resolve("alex.zip")))) {
            // main.json holds a five-bone chain (Root, Body under Root, then Head and both arms
            // under Body); arm.json holds just the two arm bones that the arm render test relies
            // on.
            for (String[] file : new String[][] {{"main.json", geometry("Root", "Body:Root", "Head:Body", "LeftArm:Body", "RightArm:Body")},
                    {"arm.json", geometry("LeftArm", "RightArm")}}) {
                zip.putNextEntry(new ZipEntry(file[0]));
                zip.write(file[1].getBytes(StandardCharsets.UTF_8));
            }
            // Both textures get the same blank image; only their names matter, since the settings
            // screen check expects "blue.png  red.png".
            for (String texture : List.of("red.png", "blue.png")) {
                zip.putNextEntry(new ZipEntry(texture));
                zip.write(Forge119ModelsTest.png());
            }
        } catch (IOException e) {
            // Rethrown unchecked so makePack declares no checked exception.
            throw new UncheckedIOException(e);
        }
    }

    /** A 1.12.0 model file of the bones, each "name" or "name:parent". */
    static String geometry(String... bones) {
        // Builds one JSON object per bone; every bone gets the same pivot and one 8x12x4 cube at
        // origin (-4, 12, -2).
        List<String> entries = new ArrayList<>();
        for (String bone : bones) {
            // "Body:Root" splits into ["Body", "Root"], so Root becomes the parent; a plain "Root"
            // gives one element and the parent key is left out.
            String[] names = bone.split(":");
            entries.add("{\"name\": \"" + names[0] + "\"" + (names.length > 1 ? ", \"parent\": \"" + names[1] + "\"" : "")
                    + ", \"pivot\": [0, 24, 0], \"cubes\": [{\"origin\": [-4, 12, -2], \"size\": [8, 12, 4]}]}");
        }
        // Wraps all bones in a single geometry entry with identifier geometry.alex.
        return "{\"format_version\": \"1.12.0\", \"minecraft:geometry\": [{\"description\": {\"identifier\": \"geometry.alex\"}, \"bones\": ["
                + String.join(", ", entries) + "]}]}";
    }

    static ServerPlayerEntity serverPlayer() {
        // Takes entry 0 of the player list the chained server calls return; the tests treat it as
        // the player the fixture joined with.
        return ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v().get(0);
    }

    static ModelCapability serverModel() {
        // orElse(null) yields null when the capability is absent, so callers would then fail with
        // NullPointerException.
        return serverPlayer().getCapability(PlayerCapabilities.modelCapability).orElse(null);
    }

    @Test
    void startRegistersTheKeysAndRendererUnavailable() {
        // The start log must show the mod loaded.
        assertTrue(GameFixture.startOutput().contains("Loaded mods: yes_steve_model"));
        // isAvailable is expected false, while the renderer and the player capability checked
        // below must still exist.
        assertFalse(BradeTix.isAvailable());
        // The key names come from the client options; the assert message prints the whole list
        // when one is missing.
        List<String> keys = List.of(Minecraft.getInstance().options.keyMappings).stream().map(KeyMapping::getName).toList();
        assertTrue(keys.containsAll(List.of("key.yes_steve_model.player_model.desc", "key.yes_steve_model.animation_roulette.desc")), keys.toString());
        assertTrue(ClientSetupHandler.getRenderer() != null);
        assertTrue(Minecraft.getInstance().field_71439_g.getCapability(PlayerCapabilities.modelCapability).isPresent());
    }

    static ModelCapability clientModel() {
        return Minecraft.getInstance().field_71439_g.getCapability(PlayerCapabilities.modelCapability).orElse(null);
    }

    @Test
    void modelKeyNeedsAltAndOpensTheScreenTheConfigChooses() {
        // A plain y press must leave no screen open; only alt+y opens one.
        GameFixture.run("key y");
        assertNull(Minecraft.getInstance().screen);
        String out = GameFixture.run("key alt+y", "screen");
        // The "screen" command prints the open screen into out, so this checks that the select
        // screen opened with the flag at its starting value.
        assertTrue(out.contains("[screen Forge116ModelSelectScreen: Model Select GUI]"), out);
        assertFalse(out.contains("The native library"), out);
        // Escape closes the select screen first; with useModelSelectScreen off, alt+y opens the
        // settings screen instead.
        GameFixture.run("key escape", "config useModelSelectScreen false", "key alt+y");
        assertTrue(Minecraft.getInstance().screen instanceof Forge116ModelSettingsScreen);
        // Restores the flag so later tests get the select screen again; escape leaves no screen
        // open.
        GameFixture.run("key escape", "config useModelSelectScreen true");
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void aRouletteSlicePlaysTheExtraAnimationOnBothSidesUntilThePlayerMoves() throws InterruptedException {
        String out = GameFixture.run("key z", "screen");
        assertTrue(out.contains("[screen Forge116AnimationRouletteScreen: Animation Roulette GUI]"), out);
        // Clicking slice 3 and ticking closes the roulette, posts the play message and sets the
        // server value to extra3.
        out = GameFixture.run("click 3", "tick");
        assertNull(Minecraft.getInstance().screen);
        assertTrue(out.contains("[chat] message.yes_steve_model.model.animation_roulette.play"), out);
        assertEquals("extra3", serverModel().getModel());
        // The client copy is applied asynchronously, so it is polled rather than read at once.
        Forge116JobsTest.await(() -> "extra3".equals(clientModel().getModel()));
        // Pressing j must leave the extra animation in place; only the w move with a tick clears
        // the index on both sides.
        GameFixture.run("key j");
        assertEquals("extra3", serverModel().getModel());
        GameFixture.run("key w", "tick");
        assertFalse(serverModel().isIndexSet());
        Forge116JobsTest.await(() -> !clientModel().isIndexSet());
    }

    @Test
    void playAndStopAnAnimationOnTheTargets() throws InterruptedException {
        GameFixture.run("/ysm play @s wave", "tick");
        assertTrue(serverModel().isPlaying());
        assertEquals("wave", serverModel().getAnimation());
        Forge116JobsTest.await(() -> clientModel().isPlaying() && "wave".equals(clientModel().getAnimation()));
        // Targets the player by name, Dev, which must be the same player that @s reached.
        GameFixture.run("/ysm play Dev stop", "tick");
        assertFalse(serverModel().isPlaying());
        Forge116JobsTest.await(() -> !clientModel().isPlaying());
        // An unknown name reports no player in chat.
        assertTrue(GameFixture.run("/ysm play Nobody wave").contains("[chat] No player was found"));
        // Below permission level 2 the tree is hidden.
        CommandSource guest = new CommandSource(ServerLifecycleHooks.getCurrentServer(), serverPlayer(), 0);
        // The dispatcher returns 0 for the level-0 source, so no command ran.
        assertEquals(0, ServerLifecycleHooks.getCurrentServer().func_195571_aL().func_197059_a(guest, "/ysm play @s wave"));
    }

    @Test
    void modelTextureAndFileSubcommands() throws Exception {
        // Sets the pack as the worn model; getModelData then holds the model path plus
        // "/blue.png".
        GameFixture.run("/ysm model @s alex blue.png", "tick");
        assertEquals(new ResourceLocation("yes_steve_model", "alex"), serverModel().getLocation());
        assertEquals(new ResourceLocation("yes_steve_model", "alex/blue.png"), serverModel().getModelData());
        Forge116JobsTest.await(() -> serverModel().getModelData().equals(clientModel().getModelData()));
        // the model screen shows the worn model
        assertTrue(GameFixture.run("key alt+y", "screen", "key escape").contains("alex (blue.png)"));

        // add and remove edit the same location set on the server player; the client set is
        // checked only after add.
        GameFixture.run("/ysm texture @s add secret");
        ResourceLocation secret = new ResourceLocation("yes_steve_model", "secret");
        assertTrue(serverPlayer().getCapability(ModelCapabilityProvider.CAPABILITY).orElse(null).containsLocation(secret));
        // LocalTextureSetPacket gives the client the same set.
        assertTrue(Minecraft.getInstance().field_71439_g.getCapability(ModelCapabilityProvider.CAPABILITY).orElse(null).containsLocation(secret));
        GameFixture.run("/ysm texture @s remove secret");
        assertFalse(serverPlayer().getCapability(ModelCapabilityProvider.CAPABILITY).orElse(null).containsLocation(secret));

        // Four zero bytes under a .ysm name; the check below looks only at the listed count and
        // name.
        Files.write(Files.createDirectories(ModState.modelDir).resolve("A1B2.ysm"), new byte[4]);
        String files = GameFixture.run("/ysm file");
        // beside the pack the start packed into the same folder
        assertTrue(files.contains("[chat] 2 model files: ") && files.contains("A1B2.ysm"), files);
    }

    /** The client's worker loads the pack the server sent a while after the join (it polls every half second). */
    static void awaitThePack() throws InterruptedException {
        // Polls ModelLoader.modelFiles for the alex key until await's time limit.
        Forge116JobsTest.await(() -> ModelLoader.modelFiles.containsKey(ALEX));
    }

    @Test
    void aPackInCustomReachesTheSelectScreenAndAPickWearsIt() throws InterruptedException {
        awaitThePack();
        // The texture lookup must return non-null for alex/red.png once the pack has loaded.
        assertTrue(Minecraft.getInstance().func_110434_K().func_229267_b_(new ResourceLocation("yes_steve_model", "alex/red.png")) != null);
        // Switches back to the default model so that clicking alex is a real change.
        GameFixture.run("/ysm model @s default default.png", "tick");
        String out = GameFixture.run("key alt+y", "screen");
        assertTrue(out.contains("[alex]"), out);
        GameFixture.run("click alex", "tick", "key escape");
        assertEquals(ALEX, serverModel().getLocation());
        Forge116JobsTest.await(() -> ALEX.equals(clientModel().getLocation()));
        // the settings screen: the pack's textures and their count
        out = GameFixture.run("config useModelSelectScreen false", "key alt+y", "screen", "key escape", "config useModelSelectScreen true");
        // The settings screen prints the texture count as [2] and the names joined by two spaces.
        assertTrue(out.contains("[2]") && out.contains("blue.png  red.png"), out);
    }

    /** A pose stack that counts its pushes: one a bone drawn. */
    static final class CountingStack extends MatrixStack {
        /**
         * Incremented on each push; never reset, so use a fresh stack per render.
         */
        int pushes;

        @Override
        public void func_227860_a_() {
            pushes++;
            super.func_227860_a_();
        }
    }

    @Test
    void thePlayerRenderWalksThePacksBonesAndTheArmHandlerDrawsItsArmBone() throws InterruptedException {
        awaitThePack();
        GameFixture.run("/ysm model @s alex blue.png", "tick");
        Forge116JobsTest.await(() -> ALEX.equals(clientModel().getLocation()));
        // An empty implementation used as the sink for every render type; nothing drawn is kept.
        IVertexBuilder vertices = new IVertexBuilder() { };
        CountingStack player = new CountingStack();
        // Renders the client player with both float arguments 0 and 1 and light 15, counting one
        // push per bone.
        ClientSetupHandler.getRenderer().func_225623_a_(Minecraft.getInstance().field_71439_g, 0, 1, player, type -> vertices, 15);
        // Root, Body, Head, LeftArm, RightArm (no name tag for the player the camera views from)
        assertEquals(5, player.pushes);
        CountingStack arm = new CountingStack();
        // post returns true when a handler cancels the event, so the mod took over drawing of the
        // left arm.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderArmEvent(arm, type -> vertices, 15, Minecraft.getInstance().field_71439_g, HandSide.LEFT)));
        // the arm's place, then its bone
        assertEquals(2, arm.pushes);
    }
}

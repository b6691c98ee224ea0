/*
 * Starts the Forge 1.19 game once, with makeModelFolder writing the default model's geometry,
 * animations and textures into the game folder before the start. It then checks what the mod built
 * from those files and drives the game by key, click, tick and chat commands. MAIN, ARM,
 * animations and png supply the file contents; the 1.16 test reuses makeModelFolder and png.
 * server and client read the model capability of each side. Client checks that follow a server
 * change poll through Forge119JobsTest.await, and closeScreen clears any screen after each test.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Forge 1.19 run with the default model's folder (config/yes_steve_model/model/default) made before the start.
 */
class Forge119ModelsTest {
    private static final ResourceLocation DEFAULT = new ResourceLocation("yes_steve_model", "default");
    /**
     * Five names; the start test expects the model's file index to hold exactly this many entries.
     */
    private static final List<String> TEXTURES = List.of("default.png", "blue.png", "red.png", "green.png", "black.png");
    /**
     * Head comes before its parent Body, so the loader must place children whatever order the
     * bones are listed in; the start test expects Body as the root with Head under it.
     */
    static final String MAIN = """
            {"format_version": "1.12.0", "minecraft:geometry": [{"description": {"identifier": "geometry.default",
             "texture_width": 64, "texture_height": 64, "ysm_width_scale": 0.6, "ysm_height_scale": 1.8}, "bones": [
              {"name": "Head", "parent": "Body", "pivot": [0, 24, 0], "cubes": [{"origin": [-4, 24, -4], "size": [8, 8, 8]}]},
              {"name": "Body", "pivot": [0, 24, 0], "cubes": [{"origin": [-4, 12, -2], "size": [8, 12, 4]}]}]}]}""";
    /**
     * Background has no cubes; the start test looks it up by name in the arm tree.
     */
    static final String ARM = """
            {"format_version": "1.12.0", "minecraft:geometry": [{"description": {"identifier": "geometry.arm"}, "bones": [
              {"name": "RightArm", "pivot": [-5, 22, 0], "cubes": [{"origin": [-8, 12, -2], "size": [4, 12, 4]}]},
              {"name": "Background", "pivot": [0, 0, 0]}]}]}""";

    @BeforeAll
    static void start() {
        GameFixture.game("forge-1.19", Forge119ModelsTest::makeModelFolder);
    }

    @AfterEach
    void closeScreen() {
        Minecraft.getInstance().setScreen(null);
    }

    static void makeModelFolder(Path game) {
        try {
            Path root = game.resolve("config/yes_steve_model");
            // createDirectories makes config/yes_steve_model and model/default if they are
            // missing.
            Path folder = Files.createDirectories(root.resolve("model/default"));
            Files.writeString(folder.resolve("main.json"), MAIN);
            Files.writeString(folder.resolve("arm.json"), ARM);
            // The three animation files give the main, arm and extra names; extra0 and extra3 are
            // the ones the roulette and /ysm animation tests use.
            Files.writeString(folder.resolve("main.animation.json"), animations("idle", "walk", "wave"));
            Files.writeString(folder.resolve("arm.animation.json"), animations("arm:idle"));
            Files.writeString(folder.resolve("extra.animation.json"), animations("extra0", "extra3"));
            for (String texture : TEXTURES) Files.write(folder.resolve(texture), png());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String animations(String... names) {
        List<String> entries = new ArrayList<>();
        // Every animation loops and turns Body by 5 on its second rotation axis; only the names
        // differ.
        for (String name : names) entries.add("\"" + name + "\": {\"loop\": true, \"bones\": {\"Body\": {\"rotation\": [0, 5, 0]}}}");
        return "{\"format_version\": \"1.8.0\", \"animations\": {" + String.join(", ", entries) + "}}";
    }

    static byte[] png() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank 4x4 ARGB image encoded as PNG bytes; every texture file shares it.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", bytes);
        return bytes.toByteArray();
    }

    static ModelCapability model(net.minecraft.world.entity.player.Player player) {
        // orElse(null) gives null when the player lacks the capability.
        return player.getCapability(ModelCapabilityProvider2.CAPABILITY).orElse(null);
    }

    static ModelCapability server() {
        return model(GameFixture.game("forge-1.19").serverPlayer());
    }

    static ModelCapability client() {
        return model(Minecraft.getInstance().player);
    }

    @Test
    void theDefaultModelLoadsAtTheStartWithNoNativeLibrary() {
        // The loader is not ready, yet the default model's trees, texture index and animations
        // must all be present.
        assertFalse(ModRuntime.isLoaderReady());
        BoneTree main = ModelRegistry.getInstance().getAnimations().get(ResourcePaths.toMainPath(DEFAULT));
        assertEquals("Body", main.nodes.get(0).getName());
        assertEquals("Head", main.nodes.get(0).children.get(0).getName());
        assertTrue(ModelRegistry.getInstance().getAnimations().get(ResourcePaths.toArmPath(DEFAULT)).containsName("Background"));
        assertEquals(TEXTURES.size(), ModelLoader.modelFileIndex.get(DEFAULT).size());
        // wave comes from main.animation.json and extra3 from extra.animation.json, and both must
        // be in the main path's entries.
        assertTrue(ModelRegistry.getInstance().getModels().get(ResourcePaths.toMainPath(DEFAULT)).getEntries().keySet().containsAll(List.of("wave", "extra3")));
    }

    @Test
    void aBoneWhoseParentIsNotInTheGeometryLeavesTheModelBuildWithTheRest() {
        // Points Head at Neck, a bone that is not in the geometry.
        ModelFile file = JsonUtil.fromJson(MAIN.replace("\"parent\": \"Body\"", "\"parent\": \"Neck\""));
        // Runs the build on a preemptive five-second limit; Body must be its only top-level child,
        // and Head is not among them.
        ModelTree tree = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> ModelTree.build(file));
        assertEquals(Set.of("Body"), tree.children.keySet());
    }

    @Test
    void modelKeyOpensTheLoadedModelsAndAPickAndATextureChangeTheModelOnServerAndClient() throws InterruptedException {
        // Switches to alex first, so picking default below is a real change on both sides.
        GameFixture.run("/ysm model @s alex blue.png", "tick 1");
        Forge119JobsTest.await(() -> client().getModelId().getPath().equals("alex"));
        GameFixture.run("key alt+y");
        assertTrue(GameFixture.run("screen").contains("[default]"));
        GameFixture.run("click default");
        assertEquals(DEFAULT, server().getModelId());
        assertEquals(DEFAULT, client().getModelId());
        // The texture button opens PlayerTextureScreen.
        GameFixture.run("click gui.yes_steve_model.model.texture");
        assertTrue(Minecraft.getInstance().screen instanceof PlayerTextureScreen);
        // A texture button is clicked where its texture's name is drawn on it
        GameFixture.run("click blue.png");
        // The tick lets the server apply the texture before it is read.
        GameFixture.run("tick 1");
        assertEquals(ResourcePaths.appendPath(DEFAULT, "blue.png"), server().getTexture());
        Forge119JobsTest.await(() -> ResourcePaths.appendPath(DEFAULT, "blue.png").equals(client().getTexture()));
    }

    @Test
    void rouletteKeyOpensTheRouletteAndASlicePlaysTheExtraAnimationUntilTheFirstMove() throws InterruptedException {
        GameFixture.run("key z");
        assertTrue(Minecraft.getInstance().screen instanceof AnimationRouletteScreen);
        // A slice is clicked where its number is drawn: the frame drawn under the mouse finds the slice
        assertTrue(GameFixture.run("click 0", "tick 1").contains("[chat] message.yes_steve_model.model.animation_roulette.play"));
        assertEquals(null, Minecraft.getInstance().screen);
        assertEquals("extra0", server().getDefaultAnimation());
        Forge119JobsTest.await(() -> "extra0".equals(client().getDefaultAnimation()));
        // Pressing w clears the animation: needsSync is false on the client right away, and the
        // empty string means none is playing.
        GameFixture.run("key w");
        assertFalse(client().needsSync());
        assertEquals("", server().getDefaultAnimation());
        Forge119JobsTest.await(() -> "".equals(client().getDefaultAnimation()));
    }

    @Test
    void commandsChangeWhatTheClientShowsAfterATick() throws InterruptedException {
        // Two commands share one tick; needsSync is false on the server after it.
        GameFixture.run("/ysm play @s wave", "/ysm model @s default green.png", "tick 1");
        assertFalse(server().needsSync());
        Forge119JobsTest.await(() -> "wave".equals(client().getDefaultAnimation()));
        assertEquals(ResourcePaths.appendPath(DEFAULT, "green.png"), client().getTexture());
        GameFixture.run("/ysm animation @s extra3", "tick 1");
        Forge119JobsTest.await(() -> "extra3".equals(client().getDefaultAnimation()));
        // Both stop forms together must leave the client with no animation.
        GameFixture.run("/ysm animation @s stop", "/ysm play @s stop", "tick 1");
        Forge119JobsTest.await(() -> "".equals(client().getDefaultAnimation()));
    }

    @Test
    void theHandBackgroundAndThePlayerRendererDrawEachFrame() {
        GameFixture.run("/ysm model @s default default.png", "tick 1");
        // Sets the client model directly, without waiting for the sync.
        client().setModel(DEFAULT, ResourcePaths.appendPath(DEFAULT, "default.png"));
        List<PlayerModelRenderEvent> backgrounds = new ArrayList<>();
        List<RenderPlayerEvent.Pre> players = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, PlayerModelRenderEvent.class, backgrounds::add);
        // receiveCanceled is true here, so canceled pre events still reach players for the count
        // below.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, true, RenderPlayerEvent.Pre.class, players::add);
        // A second player is added for the three ticks and removed after them, so later tests do
        // not see it.
        LocalPlayer other = new LocalPlayer(Minecraft.getInstance().level, new GameProfile(UUID.randomUUID(), "Other"));
        Minecraft.getInstance().level.players().add(other);
        GameFixture.run("tick 3");
        Minecraft.getInstance().level.players().remove(other);
        // Three ticks give three background events and three canceled pre events among those
        // recorded.
        assertEquals(3, backgrounds.size());
        assertEquals(3, players.stream().filter(RenderPlayerEvent.Pre::isCanceled).count());
    }
}

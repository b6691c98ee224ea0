package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import launcher.GameFixture;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge 1.19 run with a model pack (config/yes_steve_model/custom/alex.zip) and the default model, made before the start. */
class Forge119PacksTest {
    private static final ResourceLocation ALEX = new ResourceLocation("yes_steve_model", "alex");

    @BeforeAll
    static void start() {
        GameFixture.game("forge-1.19", game -> {
            Forge119ModelsTest.makeModelFolder(game);
            try (OutputStream file = Files.newOutputStream(Files.createDirectories(game.resolve("config/yes_steve_model/custom")).resolve("alex.zip"));
                    ZipOutputStream zip = new ZipOutputStream(file)) {
                // No animation files: the default model's stand in for them.
                for (Map.Entry<String, byte[]> entry : Map.of("main.json", Forge119ModelsTest.MAIN.getBytes(StandardCharsets.UTF_8),
                        "arm.json", Forge119ModelsTest.ARM.getBytes(StandardCharsets.UTF_8),
                        "red.png", Forge119ModelsTest.png(), "blue.png", Forge119ModelsTest.png()).entrySet()) {
                    zip.putNextEntry(new ZipEntry(entry.getKey()));
                    zip.write(entry.getValue());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    @Test
    void aPackInCustomIsPackedAtTheStartAndReachesTheClientsModelScreenWhereAClickWearsIt() throws Exception {
        // At login the client lists its cached files, the server sends its key file (encrypted with the player's key,
        // derived from the UUID) and the packs the client lacks, kept by their hash and loaded on the worker thread.
        Forge119JobsTest.await(() -> ModelLoader.modelFileIndex.containsKey(ALEX));
        ModelInfo alex = ModState.modelInfos.get("alex");
        assertEquals(Set.of("blue.png", "red.png"), alex.getTextures());
        // Md5Utils shares one digest: it is used here once the worker is done.
        Path packed = ModState.cacheDir.resolve(alex.getLabel());
        assertEquals(alex.getLabel(), Md5Utils.md5Hex(Files.readAllBytes(packed)).toUpperCase(java.util.Locale.US));
        assertTrue(Files.exists(ModState.CACHE_DIR.resolve(alex.getLabel())));
        // The server's key file holds the key the packs are packed with.
        assertArrayEquals(ModelCrypto.exportKeyAndIv(), Files.readAllBytes(ModState.dataFile));
        GameFixture.run("key alt+y");
        assertTrue(GameFixture.run("screen").contains("[alex]"));
        GameFixture.run("click alex");
        assertEquals(ALEX, Forge119ModelsTest.server().getModelId());
        assertEquals(ALEX, Forge119ModelsTest.client().getModelId());
        String textures = GameFixture.run("click gui.yes_steve_model.model.texture", "screen");
        assertTrue(textures.contains("blue.png") && textures.contains("red.png"));
    }

    @Test
    void aPackWhoseBytesChangedAfterPackingIsNotLoaded() throws Exception {
        // Packed once the worker is done with alex (Md5Utils shares one digest).
        Forge119JobsTest.await(() -> ModelLoader.modelFileIndex.containsKey(ALEX));
        byte[] packed = ModelCrypto.pack(new ModelPackage("bob", true, ModelFormat.ZIP, Map.of(), Map.of(), Map.of()));
        // A byte of the packed file changed: the first of the MD5 that ModelCrypto.pack records after magic and version.
        packed[8] ^= 1;
        ClientSetupTasks.sendTo(new ModelDataPacket(packed), GameFixture.game("forge-1.19").serverPlayer());
        // The client's one worker thread loads it (the MD5 check in ModelCrypto.unpack drops it) before this task runs.
        WorkerPool.EXECUTOR.submit(() -> { }).get();
        assertFalse(ModelLoader.modelFileIndex.containsKey(new ResourceLocation("yes_steve_model", "bob")));
    }
}

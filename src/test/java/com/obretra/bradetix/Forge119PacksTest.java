package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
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
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Forge 1.19 run with a model pack (config/yes_steve_model/custom/alex.zip) and the default model, made before the start. */
class Forge119PacksTest {
    @BeforeAll
    static void start() {
        GameFixture.game("forge-1.19", game -> {
            Forge119ModelsTest.makeModelFolder(game);
            try (OutputStream file = Files.newOutputStream(Files.createDirectories(game.resolve("config/yes_steve_model/custom")).resolve("alex.zip"));
                    ZipOutputStream zip = new ZipOutputStream(file)) {
                // No animation files: the default model's stand in for them.
                for (Map.Entry<String, String> entry : Map.of("main.json", Forge119ModelsTest.MAIN, "arm.json", Forge119ModelsTest.ARM, "alex/blue.png", "").entrySet()) {
                    zip.putNextEntry(new ZipEntry(entry.getKey()));
                    zip.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    @Test
    void packsLoadAtTheStartAndReachTheClientWithTheKeyData() throws Exception {
        ModelInfo alex = ModState.modelInfos.get("alex");
        assertEquals(Set.of("alex/blue.png"), alex.getTextures());
        assertTrue(ModState.modelNames.contains("alex"));
        Path packed = ModState.cacheDir.resolve(alex.getLabel());
        assertEquals(alex.getLabel(), Md5Utils.md5Hex(Files.readAllBytes(packed)).toUpperCase(java.util.Locale.US));
        // The server's key file holds the key the packs are packed with.
        assertArrayEquals(ModelCrypto.exportKeyAndIv(), Files.readAllBytes(ModState.dataFile));
        // At login the client lists its cached files and the server sends the ones it lacks, kept by their hash; the
        // key data is sent encrypted with the player's key, derived from the UUID.
        Forge119JobsTest.await(() -> Files.exists(ModState.CACHE_DIR.resolve(alex.getLabel())));
        Forge119JobsTest.await(() -> ModelLoader.buffer != null);
    }
}

/*
 * Calls private static ModelSyncManager methods through reflection and checks the visible effects
 * of the store: the model list, its textures in the texture manager, and how model loads fail.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** The client model store as the native side calls it (behind the gate). */
class ModelStoreTest {
    /**
     * Looks the method up by its exact parameter types and invokes it with a null receiver, so any
     * exception it throws comes back wrapped in InvocationTargetException.
     */
    private static void call(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = ModelSyncManager.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        method.invoke(null, args);
    }

    @Test
    void modelListUpdateRegistersAndReleasesIndexTextures() throws Exception {
        GameFixture.game();
        ModelIndexEntry index = new ModelIndexEntry();
        call("updateModelInfos", new Class<?>[]{ModelInfo4[].class},
                (Object) new ModelInfo4[]{new ModelInfo4("My Model", "", "1", index, null)});
        // The path comes from the name: My Model becomes my_model, lower-cased with the space
        // turned into an underscore.
        assertEquals("my_model", ModelSyncManager.getModelInfos().get("My Model").getPath());
        ResourceLocation location = ModelPaths.toLocation("My Model");
        // The index entry itself is registered as the texture at the model's location.
        assertSame(index, Minecraft.getInstance().getTextureManager().getTexture(location));

        // An empty list drops the model and releases its texture, so the manager then returns null
        // for that location.
        call("updateModelInfos", new Class<?>[]{ModelInfo4[].class}, (Object) new ModelInfo4[0]);
        assertTrue(ModelSyncManager.getModelInfos().isEmpty());
        assertNull(Minecraft.getInstance().getTextureManager().getTexture(location));
    }

    @Test
    void modelLoadFailsPlainly() throws Exception {
        GameFixture.game();
        Class<?>[] types = {ModelSource.class, String.class, boolean.class, boolean.class};
        // With a null source and the first flag false, no model named a exists once the queue is
        // flushed.
        call("loadModel", types, null, "a", false, false);
        ModelSyncManager.flushLoadQueue();
        assertTrue(ModelSyncManager.findModel("a").isEmpty());

        // With the first flag true, running the pending task throws IllegalStateException.
        call("loadModel", types, null, "b", true, false);
        assertThrows(IllegalStateException.class, ModelSyncManager::runPendingTask);
    }
}

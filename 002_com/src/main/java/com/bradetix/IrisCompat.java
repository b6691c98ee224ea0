/*
 * Optional Iris shader-mod support: init acts only when a mod with id iris is loaded, reads the
 * Iris entity vertex format and registers a PBR texture loader, and any Throwable there leaves the
 * support disabled. isShadowPass and captureState check the available flag before using the Iris
 * API; captureState records the shadow-pass state and a key packed from the ids Iris reports as
 * currently rendered.
 */
package com.bradetix;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.irisshaders.iris.pbr.loader.PBRTextureLoader;
import net.irisshaders.iris.pbr.loader.PBRTextureLoaderRegistry;
import net.irisshaders.iris.uniforms.CapturedRenderingState;
import net.irisshaders.iris.vertices.IrisVertexFormats;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.fml.ModList;

public class IrisCompat {
    private static final String MOD_ID = "iris";
    private static boolean available = false;
    /**
     * Holds -1 until captureState runs with Iris available.
     */
    private static long lastRenderedKey = -1;
    private static boolean lastShadowPass = false;
    private static VertexFormat entityFormat;

    public static void init() {
        ModList
                .get()
                .getModContainerById(MOD_ID)
                .ifPresent((modInfo) -> {
                    try {
                        // Reading this inside the try means missing or changed Iris classes are
                        // caught here instead of failing later.
                        VertexFormat entityFormat = IrisVertexFormats.ENTITY;
                        IrisCompat.entityFormat = entityFormat;
                        isShadowPass();
                        IrisTextureLoader.register();
                        // Set last, so it is true only if every step above succeeded.
                        available = true;
                    } catch(Throwable e) {
                        BradeTix.LOGGER.error("Failed to setup iris compat", e);
                        // This is the static field, since the local entityFormat is scoped to the
                        // try block.
                        entityFormat = null;
                        available = false;
                    }
                });
    }

    public static boolean isAvailable() {
        return available;
    }

    public static boolean isShadowPass() {
        return available && net.irisshaders.iris.api.v0.IrisApi.getInstance().isRenderingShadowPass();
    }

    // Packs the ids of the entity, block entity and item currently rendered by Iris
    private static long packRenderedIds() {
        // Each id keeps its low 16 bits: entity in bits 0–15, block entity in 16–31, item in
        // 32–47; for example ids -1, 5 and 0 pack to 0x5FFFF.
        return ((((long) (short) CapturedRenderingState.INSTANCE.getCurrentRenderedEntity()) & 0xFFFFL) |
                ((((long) (short) CapturedRenderingState.INSTANCE.getCurrentRenderedBlockEntity()) & 0xFFFFL) << 16) |
                ((((long) (short) CapturedRenderingState.INSTANCE.getCurrentRenderedItem()) & 0xFFFFL) << 32));
    }

    public static void captureState() {
        if(available) {
            lastRenderedKey = packRenderedIds();
            lastShadowPass = net.irisshaders.iris.api.v0.IrisApi.getInstance().isRenderingShadowPass();
        }
    }

    private static class IrisTextureLoader implements PBRTextureLoader<ModelPbrTexture> {
        private static final IrisTextureLoader INSTANCE = new IrisTextureLoader();

        /**
         * Hands the normal and specular layers of the texture to Iris.
         *
         * @param texture  the base texture
         * @param manager  the resource manager
         * @param consumer receives the normal and specular textures, if present
         */
        public void loadTextures(ModelPbrTexture texture, ResourceManager manager, PBRTextureConsumer consumer) {
            // A missing layer is skipped, so a texture with neither suffix hands Iris nothing.
            AbstractTexture normal = texture.getTextures().get(TextureSuffix.NORMAL);
            if(normal != null) {
                consumer.acceptNormalTexture(normal);
            }
            AbstractTexture specular = texture.getTextures().get(TextureSuffix.SPECULAR);
            if(specular != null) {
                consumer.acceptSpecularTexture(specular);
            }
        }

        public static void register() {
            PBRTextureLoaderRegistry.INSTANCE.register(ModelPbrTexture.class, INSTANCE);
        }

        @Override
        public void load(ModelPbrTexture texture, ResourceManager manager, PBRTextureConsumer consumer) {
            loadTextures(texture, manager, consumer);
        }
    }
}

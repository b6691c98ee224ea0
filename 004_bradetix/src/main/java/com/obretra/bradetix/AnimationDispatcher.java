package com.obretra.bradetix;

import net.minecraft.class_5617;

/**
 * The renderers the Fabric render hooks draw with, built together from one renderer context on first use (as the
 * NeoForge version's ClientRenderHooks): the players' model renderer (with the backpack layer while Sophisticated
 * Backpacks is loaded), the projectiles' and the other entities'.
 */
public final class AnimationDispatcher {
    private static CustomPlayerRenderer playerRenderer;
    private static FabricProjectileRenderer projectileRenderer;
    private static FabricEntityModelRenderer entityRenderer;

    private static void initRenderers() {
        class_5617.class_5618 context = new class_5617.class_5618();
        playerRenderer = new CustomPlayerRenderer(context);
        projectileRenderer = new FabricProjectileRenderer(context);
        entityRenderer = new FabricEntityModelRenderer(context);
        BackpackCompat.registerHandlers(playerRenderer);
    }

    public static CustomPlayerRenderer getInstance() {
        if (playerRenderer == null) {
            initRenderers();
        }
        return playerRenderer;
    }

    public static FabricProjectileRenderer getRenderer() {
        if (projectileRenderer == null) {
            initRenderers();
        }
        return projectileRenderer;
    }

    public static FabricEntityModelRenderer getEntityRenderer() {
        if (entityRenderer == null) {
            initRenderers();
        }
        return entityRenderer;
    }

    private AnimationDispatcher() {
    }
}

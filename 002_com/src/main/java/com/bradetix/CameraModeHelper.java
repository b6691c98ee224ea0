package com.bradetix;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;

/**
 * Maps the camera perspective of the local player to an animation
 * variable index.
 */
public final class CameraModeHelper {

    /** Returns the animation-variable ordinal for the camera perspective of {@code ctx}'s entity. */
    public static int getCameraOrdinal(ConditionContext<?> ctx) {
        return resolveCameraOrdinal(ctx.getAnimator(), ctx.getProvider().getRenderContext());
    }

    /**
     * Resolves the animation-variable ordinal for the camera perspective.
     * Only the local player, rendered in preview or GUI and not hidden, reports
     * the actual camera type; everything else is reported as third-person front.
     */
    public static int resolveCameraOrdinal(
        EntityAnimator<?> entityAnimator, RenderContext renderContext
    ) {
        if (entityAnimator.getEntity() == Minecraft.getInstance().player
            && (renderContext.isPreview() || renderContext.isGuiRender())
            && !renderContext.isHidden()) {
            // The result is an enum ordinal, so reordering CameraType changes the values reported
            // to animations.
            return Minecraft.getInstance().options.getCameraType().ordinal();
        }
        return CameraType.THIRD_PERSON_FRONT.ordinal();
    }

    /** True if the resolved camera perspective for {@code entityAnimator}'s entity is first-person. */
    public static boolean isFirstPerson(EntityAnimator<?> entityAnimator, RenderContext renderContext) {
        // False for any entity other than the local player, and for the local player when hidden
        // or rendered outside preview and GUI.
        return resolveCameraOrdinal(entityAnimator, renderContext) == CameraType.FIRST_PERSON.ordinal();
    }
}

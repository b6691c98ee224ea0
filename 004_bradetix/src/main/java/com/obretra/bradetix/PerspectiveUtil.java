package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_5498;

/**
 * Utility class for perspective-related operations.
 */
public final class PerspectiveUtil {
    /**
     * Returns the ordinal number of the perspective.
     *
     * @param animationContext Animation context.
     *
     * @return The ordinal of the client's perspective when the entity is the local player and previewing,
     *         otherwise the ordinal of the third-person front perspective.
     */
    public static int getPerspectiveOrdinal(ModelContext<? extends class_1297> animationContext) {
        // The entity is compared by identity with the client's field_1724. Only that entity, while
        // previewing, follows the live camera perspective.
        if (animationContext.getEntity() == class_310.method_1551().field_1724 && EntityPreviewRenderer.isPreviewRendering()) {
            // The perspective is read through the context's client here, whereas isFirstPerson
            // uses class_310.method_1551().
            return animationContext.getClient().field_1690.method_31044().ordinal();
        } else {
            // Every other case reports one fixed ordinal, so animations of other entities never
            // see a perspective change.
            return class_5498.field_26666.ordinal();
        }
    }

    /**
     * Returns whether the current perspective is the first person.
     *
     * @param animationRenderer Abstract entity model renderer.
     *
     * @return True if the entity is the local player, previewing is active and the perspective is first person,
     *         otherwise false.
     */
    public static boolean isFirstPerson(AbstractEntityModelRenderer<? extends class_1297> animationRenderer) {
        if (animationRenderer.getEntity() == class_310.method_1551().field_1724 && EntityPreviewRenderer.isPreviewRendering()) {
            // Comparing ordinals gives the same result as comparing the two enum constants.
            return class_310.method_1551().field_1690.method_31044().ordinal() == class_5498.field_26664.ordinal();
        } else {
            return false;
        }
    }

    /**
     * Determines whether the animator of this context should be rendered.
     *
     * @param animationContext Animation context.
     *
     * @return True if the context's animator should be rendered, otherwise false.
     */
    public static boolean shouldRender(ModelContext<? extends class_1297> animationContext) {
        return shouldRender(animationContext.getAnimator());
    }

    /**
     * Returns whether the given renderer should be rendered.
     *
     * @param animationRenderer Abstract entity model renderer.
     *
     * @return True if the renderer is a model state holder or preview is enabled, otherwise false.
     */
    public static boolean shouldRender(AbstractEntityModelRenderer<?> animationRenderer) {
        // Renderers that are a FabricModelStateHolder render even when preview is disabled.
        return animationRenderer instanceof FabricModelStateHolder || EntityPreviewRenderer.isGuiRendering();
    }
}

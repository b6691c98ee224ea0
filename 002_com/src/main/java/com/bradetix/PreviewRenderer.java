/*
 * Keeps static preview flags and draws player models into GUI rectangles. createRenderState copies
 * those flags, plus the shadow-pass and skin-provider status, into a RenderContext. Both draw
 * methods extract the entity's render state, adjust its orientation and pass it to gfx.entity. The
 * flags are plain statics with no synchronization, so every caller shares one global state.
 */
package com.bradetix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class PreviewRenderer {

    private static boolean slimModel = false;
    private static boolean previewMode = false;
    private static boolean debugOverlay = false;
    private static boolean extracting = false;
    private static boolean showNameTag = false;

    public static void setSlimModel(boolean slim) {
        slimModel = slim;
    }

    public static void setPreviewMode(boolean preview) {
        previewMode = preview;
    }

    public static void setDebugOverlay(boolean debug) {
        debugOverlay = debug;
    }

    /**
     * assertOnRenderThread enforces the render-thread rule. Because the booleans are passed by
     * value, the context keeps the flags as they were at this call, and later setter calls do not
     * change it.
     */
    public static RenderContext createRenderState(boolean immediate) {
        RenderSystem.assertOnRenderThread();
        return new RenderContext(debugOverlay, IrisCompat.isShadowPass(),
                PreviewSkinProvider.isEnabled(), slimModel, previewMode, showNameTag, immediate);
    }

    public static void setExtracting(boolean value) {
        extracting = value;
    }

    public static boolean isExtracting() {
        return extracting;
    }

    public static void setShowNameTag(boolean show) {
        showNameTag = show;
    }

    public static boolean isShowNameTag() {
        return showNameTag;
    }

    public static Matrix4f captureTransform(Consumer<PoseStack> transformation) {
        return captureTransform(new PoseStack(), transformation);
    }

    /**
     * Runs the caller's transformation on the given stack, then copies the top pose into a new
     * Matrix4f, so later changes to the stack leave the returned matrix unchanged.
     */
    public static Matrix4f captureTransform(PoseStack poseStack, Consumer<PoseStack> transformation) {
        transformation.accept(poseStack);
        return new Matrix4f(poseStack.last().pose());
    }

    public static void drawPlayerPreview(GuiGraphicsExtractor gfx,
                                   PreviewPlayerRenderer renderer,
                                   float mouseOffset,
                                   boolean crouching,
                                   ScreenRectangle rect) {
        Minecraft client = Minecraft.getInstance();
        // extracting is true only from here until the matching reset after flipBuffers, so
        // isExtracting reports true during this extraction and caching.
        setExtracting(true);
        AvatarRenderState renderState = (AvatarRenderState) client.getEntityRenderDispatcher().extractEntity(
                (Player) renderer.getEntity(), client.getDeltaTracker().getGameTimeDeltaPartialTick(true));
        // Zeroing yaw and body rotation makes the model face only the rotation built below, not
        // the direction the entity is looking.
        renderState.yRot = 0F;
        renderState.bodyRot = 0F;
        EntityRenderDataCache.extract(renderer, renderState);
        EntityRenderDataCache.flipBuffers();
        setExtracting(false);

        // Crouching raises the translation from 1 to 1.2. The base rotation is 180 degrees about
        // Z, then 180 about Y. A standing model also gets a 10 degree tilt about X and a -20
        // degree turn about Y.
        Vector3f translation = new Vector3f(0, crouching ? 1.2F : 1F, 0);
        Quaternionf rotation = new Quaternionf().rotateZ((float) Math.toRadians(180)).rotateY(
                (float) Math.toRadians(180));
        if (!crouching) {
            rotation.rotateX((float) Math.toRadians(10));
            rotation.rotateY((float) Math.toRadians(-20));
        }
        gfx.entity(renderState, mouseOffset, translation, rotation, null,
                rect.left(), rect.top(), rect.right(), rect.bottom());
    }

    public static void drawLocalPlayer(GuiGraphicsExtractor gfx,
                                    LocalPlayer player, ScreenRectangle rect,
                                    float changeZoom,
                                    float rotation,
                                    float partialTicks) {
        // previewMode is raised only around extractEntity and is cleared right after.
        previewMode = true;
        AvatarRenderState renderState = (AvatarRenderState) Minecraft.getInstance().getEntityRenderDispatcher()
                .extractEntity(player, partialTicks);
        previewMode = false;
        // mul changes quaternion in place, so it becomes the Z flip followed by the body turn. For
        // example, bodyRot 30 and rotation 0 give -150 degrees about Y. quaternion2 is also passed
        // on its own.
        Quaternionf quaternion = Axis.ZP.rotationDegrees(180.1F);
        Quaternionf quaternion2 = Axis.YP.rotationDegrees(renderState.bodyRot + rotation - 180F);
        quaternion.mul(quaternion2);
        gfx.entity(renderState, changeZoom, new Vector3f(0F, 1F, 0), quaternion, quaternion2,
                rect.left(), rect.top(), rect.right(), rect.bottom());
    }
}

// Stand-in for the game's render system: the projection and model-view matrices (identity here); GL state
// switches do nothing.
package com.mojang.blaze3d.systems;

import org.joml.Matrix4f;

public class RenderSystem {
    private static final Matrix4f projectionMatrix = new Matrix4f();
    private static final Matrix4f modelViewMatrix = new Matrix4f();

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static Matrix4f getModelViewMatrix() {
        return modelViewMatrix;
    }

    public static void assertOnRenderThread() {
    }

    public static void color4f(float red, float green, float blue, float alpha) {
    }

    /** Whether this is the render thread (the game's one thread here). */
    public static boolean isOnRenderThreadOrInit() {
        // Always true here, whatever the calling thread, whereas the game compares the current
        // thread with its render thread.
        return true;
    }

    public static boolean isOnRenderThread() {
        return true;
    }

    public static void recordRenderCall(Runnable call) {
        // Runs the call at once on the calling thread, whereas the game queues it to run later on
        // the render thread.
        call.run();
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableScissor(int x, int y, int width, int height) {
    }

    public static void disableScissor() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void setShader(java.util.function.Supplier<net.minecraft.client.renderer.ShaderInstance> shader) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void disableTexture() {
    }

    public static void enableTexture() {
    }

    public static void setShaderTexture(int unit, net.minecraft.resources.ResourceLocation texture) {
    }

    // SRG names (Forge 1.19): disableTexture, enableBlend, defaultBlendFunc, setShader, disableBlend, enableTexture,
    // enableScissor, disableScissor, setShaderTexture, enableDepthTest, isOnRenderThreadOrInit, recordRenderCall
    public static void m_69472_() {
        disableTexture();
    }

    public static void m_69478_() {
        enableBlend();
    }

    public static void m_69453_() {
        defaultBlendFunc();
    }

    public static void m_157427_(java.util.function.Supplier<net.minecraft.client.renderer.ShaderInstance> shader) {
        setShader(shader);
    }

    public static void m_69461_() {
        disableBlend();
    }

    public static void m_69493_() {
        enableTexture();
    }

    public static void m_69488_(int x, int y, int width, int height) {
        enableScissor(x, y, width, height);
    }

    public static void m_69471_() {
        disableScissor();
    }

    public static void m_157456_(int unit, net.minecraft.resources.ResourceLocation texture) {
        setShaderTexture(unit, texture);
    }

    public static void m_69482_() {
        enableDepthTest();
    }

    public static boolean m_69587_() {
        return isOnRenderThreadOrInit();
    }

    public static void m_69879_(Runnable call) {
        recordRenderCall(call);
    }
}

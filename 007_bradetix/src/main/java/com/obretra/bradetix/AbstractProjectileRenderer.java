/*
 * Draws projectile entities through a ModelRenderLayer, using a handler that supplies render
 * state, model data and the entity. renderProjectile records the incoming pose in previousPose,
 * resets the render phase to INITIAL, rotates the stack by interpolated yaw and pitch, and hands
 * drawing to renderWithType. When that path reaches applyScale, the pose at that moment is saved
 * in currentPose. The render phase and buffer source live on the renderer instance, so each draw
 * reads and overwrites the previous draw's values. The base EntityRenderer.render is called at the
 * end whether or not the model was drawn.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

/**
 * 定义了投射物渲染的基础。
 *
 * @param <TEntity> 投射物实体类型
 * @param <T>      渲染处理器类型（状态）
 */
public abstract class AbstractProjectileRenderer<TEntity extends Projectile, T extends EntityAnimationHandler<TEntity>> extends EntityRenderer<TEntity> implements ModelRenderLayer<T> {
    /**
     * 应用投射物旋转之前的姿态。
     */
    protected Matrix4f previousPose = new Matrix4f();

    /**
     * 应用缩放时的姿态。
     */
    protected Matrix4f currentPose = new Matrix4f();

    /**
     * 当前渲染状态。
     */
    private RenderPhaseHolder renderState = RenderPhase.INITIAL;

    /**
     * 当前的缓冲区源。
     */
    protected MultiBufferSource bufferSource = null;

    /**
     * @param context 上下文
     */
    public AbstractProjectileRenderer(EntityRendererProvider.Context context) {
        // Every pose and state field starts empty or INITIAL; nothing is drawn until
        // renderProjectile is called.
        super(context);
    }

    /**
     * 渲染投射物到给定的缓冲区源。
     *
     * @param handler 动画处理器，用于渲染投射物。
     * @param entityYaw 投射物的水平方向旋转角度。
     * @param partialTick 用于插值状态的部分节拍数。
     * @param stack 渲染变换的堆栈。
     * @param source 缓冲区源。
     * @param packedLight 打包的亮度值。
     */
    public void renderProjectile(T handler, float entityYaw, float partialTick, PoseStack stack, MultiBufferSource source, int packedLight) {
        // A null render state skips the model entirely, but control still reaches super.render at
        // the end.
        ModelDisplayConfig renderData = handler.getRenderState(partialTick);

        // 检查渲染数据与玩家是否存在
        Minecraft minecraft = Minecraft.getInstance();
        // Visibility is judged against the local player, so with no player (for example in a menu)
        // the projectile is not drawn.
        if (renderData != null && minecraft.player != null) {
            // 确定渲染条件
            Projectile projectile = handler.getEntity();
            // An invisible projectile that should glow still passes the check below, so only its
            // outline is drawn.
            boolean visible = !projectile.isInvisibleTo(minecraft.player);
            boolean shouldEntityAppearGlowing = minecraft.shouldEntityAppearGlowing(projectile);

            // 获取渲染类型
            RenderType type = getRenderType(handler.getModelLocation(), visible, shouldEntityAppearGlowing);

            // 渲染类型不为空且实体可见或发光时才渲染
            if (type != null && (visible || shouldEntityAppearGlowing)) {
                // 获取颜色和模型数据
                ColorTint tint = getVisibility(handler, partialTick, stack, source, null, packedLight);
                AttachmentSet modelData = handler.getModelData();

                // 跟踪之前的姿态
                previousPose = new Matrix4f(stack.last().pose());
                // The phase is reset on each draw so the layer's scaling logic starts from INITIAL
                // and not from the previous frame's phase.
                setRenderState(RenderPhase.INITIAL);

                // 计算渲染的变换
                stack.pushPose();
                // Yaw is interpolated between ticks, then offset by 90 degrees; with yRotO 80,
                // yRot 100 and partialTick 0.5 the lerp gives 90 and the stack turns by 0 degrees.
                stack.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTick, projectile.yRotO, projectile.getYRot()) - 90.0F)); // 水平方向
                stack.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTick, projectile.xRotO, projectile.getXRot()))); // 垂直方向

                // 渲染投射物
                this.renderWithType(
                        modelData,
                        handler,
                        partialTick,
                        type,
                        stack,
                        source,
                        0,
                        null,
                        packedLight,
                        getPackedOverlay(projectile, 0),
                        tint.getRed() / 255.0f,
                        tint.getGreen() / 255.0f,
                        tint.getBlue() / 255.0f,
                        tint.getAlpha() / 255.0f
                );

                // Popping here balances the pushPose above, so super.render receives the stack
                // unrotated.
                stack.popPose();
            }
        }
        // 处理渲染
        super.render(handler.getEntity(), entityYaw, partialTick, stack, source, packedLight);
    }

    @Override
    public void applyScale(T handler, PoseStack stack, float partialTick, MultiBufferSource source, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The pose is copied before delegating, so currentPose keeps the matrix as it was when
        // scaling began.
        currentPose = new Matrix4f(stack.last().pose());
        ModelRenderLayer.super.applyScale(handler, stack, partialTick, source, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * The entity is ignored; renderProjectile passes 0, giving u of 0, and v(false) selects the
     * non-hurt overlay row.
     */
    public static int getPackedOverlay(Entity entity, float partialTick) {
        return OverlayTexture.pack(OverlayTexture.u(partialTick), OverlayTexture.v(false));
    }

    @Override
    @NotNull
    public RenderPhaseHolder getScaleMode() {
        // Returns the phase last set through setRenderState, or INITIAL if it was never changed.
        return renderState;
    }

    @Override
    public void setRenderState(RenderPhaseHolder renderState) {
        this.renderState = renderState;
    }

    @Override
    public void onBufferSource(MultiBufferSource source) {
        // The stored source remains until the next call replaces it.
        this.bufferSource = source;
    }

    @Override
    public MultiBufferSource getBufferSource() {
        return this.bufferSource;
    }
}

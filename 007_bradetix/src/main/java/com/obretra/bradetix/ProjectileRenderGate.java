package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.projectile.Projectile;

/**
 * 渲染钩子类，用于控制投掷物的渲染逻辑
 */
public class ProjectileRenderGate {
    /**
     * 判断是否应该继续默认的投掷物渲染
     * @param entity 投掷物实体
     * @param entityYaw 实体朝向
     * @param partialTick 部分刻游戏tick
     * @param poseStack 姿势栈，用于变换矩阵
     * @param bufferSource 多缓冲区源，用于渲染
     * @param packedLight 打包的光照信息
     * @return true表示继续默认渲染，false表示已由自定义渲染处理
     */
    public static boolean shouldRender(Projectile entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Projectiles with no fishing-hook state get no custom pass and always fall through to
        // default rendering.
        return FishingHookStates.get(entity).map(state -> {
            // Both flags must hold. If either is false, the custom renderer is skipped and vanilla
            // draws the projectile.
            if (state.isRefreshRequested() && state.shouldAnimate()) {
                // 使用自定义渲染，并跳过默认渲染
                ClientRenderHooks.getItemRenderers().render(state.getEntity(), entityYaw, partialTick, poseStack, bufferSource, packedLight);
                return false;
            }
            return true;
        }).orElse(true);
    }
}

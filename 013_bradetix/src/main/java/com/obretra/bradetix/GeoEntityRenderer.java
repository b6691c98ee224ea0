package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

/**
 * 抽象实体渲染器基类。
 *
 * @param <T> 实体类型
 */
public abstract class GeoEntityRenderer<T extends Entity & CachedModel> {

  /**
   * 实体渲染宿主上下文
   */
  protected final GeoEntityRenderHost<T> modelProvider;

  /**
   * 构造实体渲染器。
   *
   * @param modelProvider 实体渲染宿主上下文
   */
  public GeoEntityRenderer(GeoEntityRenderHost<T> modelProvider) {
    // The host is the single source for the model provider, the texture location and the render
    // call used by doRender.
    this.modelProvider = modelProvider;
  }

  /**
   * 渲染实体。
   *
   * @param poseStack         渲染矩阵栈
   * @param renderTypeBuffer  渲染缓冲区
   * @param packedLight       光照值
   * @param entity            实体
   * @param yaw               偏航角
   * @param partialTicks      部分刻
   * @param redTint           红色色彩
   * @param greenTint         绿色色彩
   * @param blueTint          蓝色色彩
   * @param alpha             透明度
   */
  @KeepName
  public abstract void render(MatrixStack poseStack, IRenderTypeBuffer renderTypeBuffer,
                              int packedLight, T entity, float yaw, float partialTicks,
                              float redTint, float greenTint, float blueTint, float alpha);

  /**
   * 判断实体是否可见时进行渲染。
   *
   * @param geoModelProvider 几何模型提供者
   * @param texture          纹理资源位置
   * @param poseStack        渲染矩阵栈
   * @param renderTypeBuffer 渲染缓冲区
   * @param packedLight      光照值
   * @param entity           实体
   * @param partialTicks     部分刻
   * @param redTint          红色色彩
   * @param greenTint        绿色色彩
   * @param blueTint         蓝色色彩
   */
  protected void renderIfVisible(GeoModelProvider<T> geoModelProvider, ResourceLocation texture, MatrixStack poseStack,
                                 IRenderTypeBuffer renderTypeBuffer, int packedLight, T entity,
                                 float partialTicks, float redTint, float greenTint, float blueTint) {
    // doRender runs only when this check on the entity is false; otherwise the call draws nothing.
    if (!entity.func_82150_aj()) {
      doRender(geoModelProvider, texture, poseStack, renderTypeBuffer, packedLight, entity, partialTicks, redTint, greenTint, blueTint);
    }
  }

  /**
   * 完成渲染的具体实现（仅渲染 LivingEntity）。
   *
   * @param geoModelProvider 几何模型提供者
   * @param texture          纹理资源位置
   * @param poseStack        渲染矩阵栈
   * @param renderTypeBuffer 渲染缓冲区
   * @param packedLight      光照值
   * @param entity           实体
   * @param partialTicks     部分刻
   * @param redTint          红色色彩
   * @param greenTint        绿色色彩
   * @param blueTint         蓝色色彩
   */
  protected void doRender(GeoModelProvider<T> geoModelProvider, ResourceLocation texture, MatrixStack poseStack,
                          IRenderTypeBuffer renderTypeBuffer, int packedLight, T entity,
                          float partialTicks, float redTint, float greenTint, float blueTint) {
    // T may be any Entity, but only LivingEntity instances are drawn, because the overlay argument
    // below is computed from a LivingEntity; other entities draw nothing.
    if (entity instanceof LivingEntity) {
      // The render type is resolved once so the type passed in and the vertex buffer fetched for
      // it always match.
      RenderType renderType = getRenderType(texture);
      LivingEntity livingEntity = (LivingEntity) entity;
      // The model is looked up by the entity's model location on every call. The overlay value is
      // computed with 0.0f, and alpha is fixed at 1.0f here.
      getEntityProvider().render(geoModelProvider.getModel(geoModelProvider.getModelLocation(entity)), entity, partialTicks,
          renderType, poseStack, renderTypeBuffer, renderTypeBuffer.getBuffer(renderType), packedLight,
          LivingRenderer.func_229117_c_(livingEntity, 0.0f), redTint, greenTint, blueTint, 1.0f);
    }
  }

  /**
   * 获取渲染类型。
   *
   * @param texture 纹理资源位置
   * @return 渲染类型
   */
  public RenderType getRenderType(ResourceLocation texture) {
    // doRender always resolves its render type through this method, so an override changes every
    // draw.
    return RenderType.func_228638_b_(texture);
  }

  /**
   * 获取几何模型提供者。
   *
   * @return 几何模型提供者
   */
  public GeoModelProvider<T> getModelProvider() {
    // Delegates on every call; nothing is cached here.
    return this.modelProvider.getGeoModelProvider();
  }

  /**
   * 获取实体渲染宿主上下文。
   *
   * @return 实体渲染宿主上下文
   */
  public GeoEntityRenderHost<T> getEntityProvider() {
    return this.modelProvider;
  }

  /**
   * 获取实体纹理资源位置。
   *
   * @param entity 实体
   * @return 纹理资源位置
   */
  protected ResourceLocation getTextureLocation(T entity) {
    return this.modelProvider.getTextureLocation(entity);
  }
}

package com.bradetix;

/**
 * Applies the same texture name, fixed at construction, on every call.
 */
public class TextureOverride<T extends EntityAnimator<?>> implements AnimationHandler<T> {

    private final String textureName;

    public TextureOverride(String str) {
        this.textureName = str;
    }

    @Override // com.bradetix.AnimationHandler
    public AnimationResult handle(EntityRenderContext<T> entityRenderContext, EntityHolder<?> entityHolder) {
        return AnimationHandler.applyOverride(entityRenderContext, this.textureName);
    }
}

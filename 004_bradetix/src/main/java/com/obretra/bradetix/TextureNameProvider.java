package com.obretra.bradetix;

import net.minecraft.class_1657;

/**
 * q.texture_name: the texture the player's model is drawn with; null when the context's animator is no player model.
 */
public class TextureNameProvider implements CompiledExpression<String, ModelContext<class_1657>> {
    @Override
    public String eval(ModelContext<class_1657> context) {
        return context.getAnimator() instanceof AbstractPlayerAnimator animator ? animator.getTextureName() : null;
    }
}

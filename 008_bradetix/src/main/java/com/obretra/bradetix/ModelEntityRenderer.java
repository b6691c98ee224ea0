/*
 * Draws an entity through its optional model reference. A render call goes ahead only when a local
 * player exists and the method_5756 check against that player is false. The model is then updated
 * and passed to the inherited render. The texture comes from the model, with a fallback when the
 * entity has none.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.NotNull;

public class ModelEntityRenderer extends ModelRenderer<class_1297, ModelRef> {

    public ModelEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(class_1297 entity, float limbSwing, float limbSwingAmount, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Only render entities that the local player can see
        if (class_310.method_1551().field_1724 != null && !entity.method_5756(class_310.method_1551().field_1724)) {
            // The update runs before render, so render always gets the current model state; an
            // entity without a model draws nothing.
            entity.getModelRef().ifPresent(model -> {
                model.update();
                render(model, limbSwing, limbSwingAmount, poseStack, bufferSource, packedLight);
            });
        }
    }

    @NotNull
    public class_2960 method_3931(class_1297 entity) {
        // Falls back to method_4539's texture when the entity has no model reference.
        return entity.getModelRef().map(ModelRef::getTextureLocation).orElse(class_1047.method_4539());
    }
}

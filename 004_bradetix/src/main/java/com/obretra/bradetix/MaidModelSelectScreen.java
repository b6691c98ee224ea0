/*
 * Button that previews one texture of a maid's model and, when pressed, applies it to a local maid
 * copy and sends the choice with the maid's id to the server. The constructor builds the copy in
 * the source maid's world, reads the model name, display name and the texture at index, and pushes
 * them to the copy and the preview player; method_25306 reuses those stored fields.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.network.message.YsmMaidModelPackage;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;

/**
 * 女仆模型选择按钮，继承自PlayerTextureButton
 * 点击时将所选模型和材质应用到女仆(Maid)实体并发送给服务器
 */
public class MaidModelSelectScreen extends PlayerTextureButton {
    private String modelName;
    private String modelTexture;
    private class_2561 modelDisplayName;
    private final EntityMaid maidCopy;
    private final int maidId;

    public MaidModelSelectScreen(int x, int y, PreviewPlayerEntity player, EntityMaid maid, int index, ModelContext2 modelAssembly) {
        super(x, y, player, modelAssembly);
        this.maidCopy = new EntityMaid(maid.method_37908());
        this.maidCopy.setIsYsmModel(true);
        this.maidCopy.method_24830(true);
        this.maidId = maid.method_5628();

        // When the maid has no model, this body never runs and the three model fields stay null.
        maid.getYsmModel().ifPresent((ysmModel) -> {
            this.modelName = ysmModel.getModelName();
            ModelContext2 model = ysmModel.getModelContext();
            this.modelDisplayName = ModelDisplayNameHelper.create(model, this.modelName);
            this.modelTexture = model.getModelInfo().getTextures().get(index);
            this.maidCopy.setYsmModel(this.modelName, this.modelTexture, this.modelDisplayName);
            player.setTextures(this.modelName, this.modelTexture);
        });
    }

    @Override
    public void method_25306() {
        this.maidCopy.setYsmModel(this.modelName, this.modelTexture, this.modelDisplayName);
        ClientPlayNetworking.send(new YsmMaidModelPackage(this.maidId, this.modelName, this.modelTexture, this.modelDisplayName));
    }
}

// Stand-in for the game's elytra model under its later package; drawing does nothing.
package net.minecraft.client.model.object.equipment;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;

@SuppressWarnings("rawtypes")
public class ElytraModel extends EntityModel {
    private final ModelPart root;

    public ElytraModel(ModelPart root) {
        this.root = root;
    }
}

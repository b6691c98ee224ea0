// Stand-in for the game's parrot model under its later package: its poses; drawing does nothing.
package net.minecraft.client.model.animal.parrot;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;

@SuppressWarnings("rawtypes")
public class ParrotModel extends EntityModel {
    private final ModelPart root;

    public ParrotModel(ModelPart root) {
        this.root = root;
    }

    public enum Pose {
        FLYING,
        STANDING,
        SITTING,
        PARTY,
        ON_SHOULDER
    }
}

// Stand-in for the game's player model: its root part and whether it has slim arms; drawing does nothing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart root;
    private final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        this.root = root;
        this.slim = slim;
    }

    public ModelPart root() {
        return root;
    }

    public boolean slim() {
        return slim;
    }
}

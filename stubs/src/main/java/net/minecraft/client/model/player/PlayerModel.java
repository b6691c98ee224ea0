// Stand-in for the game's player model under its later package: its root part and whether it has slim arms; drawing
// does nothing.
package net.minecraft.client.model.player;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;

@SuppressWarnings("rawtypes")
public class PlayerModel extends EntityModel {
    private final ModelPart root;
    private final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        this.root = root;
        this.slim = slim;
    }
}

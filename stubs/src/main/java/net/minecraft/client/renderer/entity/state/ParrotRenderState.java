// Stand-in for the game's parrot render state (later versions): the parrot's pose in a frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.model.animal.parrot.ParrotModel;

public class ParrotRenderState extends LivingEntityRenderState {
    public ParrotModel.Pose pose = ParrotModel.Pose.FLYING;
}

// Stand-in for the game's humanoid render state (later versions): the items held and worn in a frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.ItemStack;

public class HumanoidRenderState extends LivingEntityRenderState {
    public ItemStack leftHandItemState = ItemStack.EMPTY;
    public ItemStack rightHandItemState = ItemStack.EMPTY;
    public ItemStack headItem = ItemStack.EMPTY;
    public ItemStack chestEquipment = ItemStack.EMPTY;
}

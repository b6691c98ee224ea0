// Stand-in for the game's humanoid render state (later versions): the items held and worn in a frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class HumanoidRenderState extends LivingEntityRenderState {
    public final ItemStackRenderState leftHandItemState = new ItemStackRenderState();
    public final ItemStackRenderState rightHandItemState = new ItemStackRenderState();
    public final ItemStackRenderState headItem = new ItemStackRenderState();
    public ItemStack chestEquipment = ItemStack.EMPTY;
    public ItemStack leftArmItem = ItemStack.EMPTY;
    public ItemStack rightArmItem = ItemStack.EMPTY;

    /** The item held in that arm. */
    public ItemStack getUseItemStackForArm(HumanoidArm arm) {
        return arm == HumanoidArm.LEFT ? leftArmItem : rightArmItem;
    }
}

// Stand-in for Cosmetic Armor Reworked's stacks of a player: per armor slot, a cosmetic stack and whether the slot
// shows the skin (empty and false here).
package lain.mods.cos.api.inventory;

import net.minecraft.world.item.ItemStack;

public class CAStacksBase {
    public boolean isSkinArmor(int slot) {
        return false;
    }

    public ItemStack getStackInSlot(int slot) {
        return ItemStack.EMPTY;
    }
}

// Stand-in for Minecraft's AbstractArrow: any arrow-like projectile, whether it is stuck in a block and the item it was shot as.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    public boolean inGround;
    private net.minecraft.world.item.ItemStack pickupItemStack = net.minecraft.world.item.ItemStack.EMPTY;

    public AbstractArrow(Level level) {
        super(level);
    }

    public net.minecraft.world.item.ItemStack getPickupItemStackOrigin() {
        return pickupItemStack.copy();
    }
}

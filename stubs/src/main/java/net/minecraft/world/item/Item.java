// Stand-in for Minecraft's Item: an item type with its registry holder (tags) and maximum damage.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class Item {
    private final Holder.Reference<Item> holder = new Holder.Reference<>(this);
    private final int maxDamage;

    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public Holder.Reference<Item> builtInRegistryHolder() {
        return holder;
    }

    public int getMaxDamage() {
        return maxDamage;
    }
}

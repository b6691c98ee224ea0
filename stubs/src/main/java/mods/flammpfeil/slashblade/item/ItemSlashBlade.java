// Stand-in for SlashBlade's blade item (another mod the code checks held items against): an item.
package mods.flammpfeil.slashblade.item;

import net.minecraft.world.item.Item;

public class ItemSlashBlade extends Item {
    public ItemSlashBlade(Item.Properties properties) {
        super(properties);
    }
}

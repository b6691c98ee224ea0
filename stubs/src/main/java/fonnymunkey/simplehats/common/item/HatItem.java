// Stand-in for Simple Hats' hat item.
package fonnymunkey.simplehats.common.item;

import net.minecraft.world.item.Item;

public class HatItem extends Item {
    public HatItem(Properties properties) {
        super(properties);
    }
}

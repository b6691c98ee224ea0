// Stand-in for Superb Warfare's gun item.
package com.atsuishio.superbwarfare.item.gun;

import net.minecraft.world.item.Item;

public class GunItem extends Item {
    public GunItem(Properties properties) {
        super(properties);
    }
}

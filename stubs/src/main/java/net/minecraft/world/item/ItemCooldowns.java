// Stand-in for Minecraft's ItemCooldowns: the items a player can't use yet, and for how many more ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }

    /** Ticks left before the item can be used again. */
    public int getCooldownTicks(Item item) {
        return cooldowns.getOrDefault(item, 0);
    }
}

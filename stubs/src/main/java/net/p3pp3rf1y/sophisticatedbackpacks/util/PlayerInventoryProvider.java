// Stand-in for Sophisticated Backpacks' player inventory provider: the backpack a player wears (in the chest slot) is the one drawn on the back.
package net.p3pp3rf1y.sophisticatedbackpacks.util;

import java.util.Optional;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

public class PlayerInventoryProvider {
    private static final PlayerInventoryProvider INSTANCE = new PlayerInventoryProvider();

    public static PlayerInventoryProvider get() {
        return INSTANCE;
    }

    public Optional<RenderInfo> getBackpackFromRendered(Player player) {
        ItemStack worn = player.getItemBySlot(EquipmentSlot.CHEST);
        return worn.getItem() instanceof BackpackItem ? Optional.of(new RenderInfo(worn)) : Optional.empty();
    }

    /** The later form, with whether a backpack hidden from rendering counts. */
    public Optional<RenderInfo> getBackpackFromRendered(Player player, boolean includeHidden) {
        return getBackpackFromRendered(player);
    }

    public static class RenderInfo {
        private final ItemStack backpack;

        RenderInfo(ItemStack backpack) {
            this.backpack = backpack;
        }

        public ItemStack getBackpack() {
            return backpack;
        }
    }
}

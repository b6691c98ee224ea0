// Stand-in for Sophisticated Backpacks' player inventory provider: the backpack a player wears (in the chest slot) is the one drawn on the back.
package net.p3pp3rf1y.sophisticatedbackpacks.util;

import java.util.Optional;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

public class PlayerInventoryProvider {
    private static final PlayerInventoryProvider INSTANCE = new PlayerInventoryProvider();

    public static PlayerInventoryProvider get() {
        return INSTANCE;
    }

    public Optional<RenderInfo<ItemStack>> getBackpackFromRendered(Player player) {
        ItemStack worn = player.getItemBySlot(EquipmentSlot.CHEST);
        return worn.getItem() instanceof BackpackItem ? Optional.of(new RenderInfo<>(worn)) : Optional.empty();
    }

    /** The later form, with whether a backpack hidden from rendering counts. */
    public Optional<RenderInfo<ItemStack>> getBackpackFromRendered(Player player, boolean includeHidden) {
        return getBackpackFromRendered(player);
    }

    /**
     * The Fabric form (intermediary names): the backpack worn in the chest slot. The backpack item
     * of this stand-in is an item of the Mojang-named game, so none is found on a Fabric player.
     */
    public Optional<RenderInfo<class_1799>> getBackpackFromRendered(class_1657 player) {
        class_1799 worn = player.method_6118(class_1304.field_6174);
        return ((Object) worn.method_7909()) instanceof BackpackItem ? Optional.of(new RenderInfo<>(worn)) : Optional.empty();
    }

    public static class RenderInfo<S> {
        private final S backpack;

        RenderInfo(S backpack) {
            this.backpack = backpack;
        }

        public S getBackpack() {
            return backpack;
        }
    }
}

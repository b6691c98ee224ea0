// Stand-in for NeoForge's ItemAbilities: the item actions the code asks about.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    public static final ItemAbility FISHING_ROD_CAST = new ItemAbility("fishing_rod_cast");

    private ItemAbilities() {
    }
}

// Stand-in for Minecraft's Items: the game's items the code names, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /**
     * Left out of the registry, where Minecraft registers air.
     */
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item BOOK = register("book", new Item(new Item.Properties()));
    public static final Item SUGAR = register("sugar", new Item(new Item.Properties()));
    public static final Item FIREWORK_ROCKET = register("firework_rocket", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item(363));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item(528));
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", new Item(495));
    public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item(429));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(1561));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(1561));
    public static final Item DIAMOND_AXE = register("diamond_axe", new Item(1561));
    public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new Item(1561));
    public static final Item BOW = register("bow", new Item(384));
    /**
     * No durability here, while Minecraft's crossbow has 465.
     */
    public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties()));
    public static final Item FISHING_ROD = register("fishing_rod", new Item(64));
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}

// Stand-in for Building Gadgets 2's registrations: its gadget items, registered under their ids.
package com.direwolf20.buildinggadgets2.setup;

import java.util.function.Supplier;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Registration {
    public static final Supplier<Item> Building_Gadget = register("building_gadget");
    public static final Supplier<Item> Exchanging_Gadget = register("exchanging_gadget");
    public static final Supplier<Item> CopyPaste_Gadget = register("copypaste_gadget");
    public static final Supplier<Item> CutPaste_Gadget = register("cutpaste_gadget");
    public static final Supplier<Item> Destruction_Gadget = register("destruction_gadget");

    private static Supplier<Item> register(String name) {
        // A plain item registered at class load, where the mod registers its own gadget item
        // classes through deferred registration.
        Item item = BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("buildinggadgets2", name), new Item(new Item.Properties().stacksTo(1)));
        return () -> item;
    }
}

// Stand-in for Minecraft's ItemTags: the game's item tags the code names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    /** An item tag of that id (the later name of ItemTags.create: TagKey.create in the item registry). */
    public static TagKey<Item> create(ResourceLocation id) {
        return TagKey.create(Registries.ITEM, id);
    }

    public static final TagKey<Item> CROSSBOW_ENCHANTABLE = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("enchantable/crossbow"));
}

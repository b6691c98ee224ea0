// Stand-in for Minecraft's ItemTags: the game's item tags the code names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> CROSSBOW_ENCHANTABLE = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("enchantable/crossbow"));
}

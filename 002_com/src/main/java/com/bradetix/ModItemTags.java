/*
 * Declares item tag keys in the yes_steve_model namespace for tool and weapon groups. Each key is
 * built once, when the class loads, through a single helper.
 */
package com.bradetix;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModItemTags {

    public static final TagKey<Item> AXES = createTag("axes");
    public static final TagKey<Item> HOES = createTag("hoes");
    public static final TagKey<Item> PICKAXES = createTag("pickaxes");
    public static final TagKey<Item> SHOVELS = createTag("shovels");
    public static final TagKey<Item> SWORDS = createTag("swords");
    /**
     * Paths are used exactly as written, so this key's path is singular. The same holds for
     * slashblade, mace and pike, and tag data must use these paths.
     */
    public static final TagKey<Item> THROWABLE_POTIONS = createTag("throwable_potion");
    public static final TagKey<Item> BOWS = createTag("bows");
    public static final TagKey<Item> CROSSBOWS = createTag("crossbows");
    public static final TagKey<Item> FISHING_RODS = createTag("fishing_rods");
    public static final TagKey<Item> SHIELDS = createTag("shields");
    public static final TagKey<Item> TRIDENTS = createTag("tridents");
    public static final TagKey<Item> SLASHBLADES = createTag("slashblade");
    public static final TagKey<Item> MACES = createTag("mace");
    public static final TagKey<Item> PIKES = createTag("pike");

    private static TagKey<Item> createTag(String name) {
        // Only creates the key. Which items belong to the tag comes from tag data loaded at
        // runtime.
        return ItemTags.create(Identifier.fromNamespaceAndPath("yes_steve_model", name));
    }

}

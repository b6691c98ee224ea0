// Stand-in for Forge's registries by kind: the biome and item registries, whose tag managers make the tag keys;
// the items' ids are those of the game's item registry.
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistries {
    public static final IForgeRegistry<Biome> BIOMES = () -> location -> TagKey.create(Registries.BIOME, location);

    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>() {
        @Override
        public ITagManager<Item> tags() {
            return location -> TagKey.create(Registries.ITEM, location);
        }

        @Override
        public ResourceLocation getKey(Item value) {
            return BuiltInRegistries.ITEM.getKey(value);
        }
    };
}

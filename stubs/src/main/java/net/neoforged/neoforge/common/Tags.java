// Stand-in for NeoForge's common tags: the biome tags the code checks.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class Tags {
    public static class Biomes {
        public static final TagKey<Biome> IS_OCEAN = TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("c", "is_ocean"));
        public static final TagKey<Biome> IS_VOID = TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("c", "is_void"));
    }
}

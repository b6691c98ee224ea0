// Stand-in for Forge's registries by kind: the biome registry, whose tag manager makes the biome tag keys.
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class ForgeRegistries {
    public static final IForgeRegistry<Biome> BIOMES = () -> location -> TagKey.create(Registries.BIOME, location);
}

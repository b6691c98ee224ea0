// Stand-in for Minecraft's Biome: a biome type; its tags sit on its holder.
package net.minecraft.world.level.biome;

public class Biome {
}

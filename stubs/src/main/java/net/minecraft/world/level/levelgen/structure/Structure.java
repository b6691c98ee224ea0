// Stand-in for Minecraft's Structure: a kind of structure the world generates, known by its registry id.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}

// Stand-in for Minecraft's Enchantment: an enchantment type, known through its registry holder.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}

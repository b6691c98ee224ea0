// Stand-in for a living entity under its Forge 1.16 (MCP) name.
package net.minecraft.entity;

public class LivingEntity extends Entity {
}

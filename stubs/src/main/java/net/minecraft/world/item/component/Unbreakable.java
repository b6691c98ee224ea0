// Stand-in for Minecraft's Unbreakable component: the stack takes no damage; whether the tooltip says so.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {
}

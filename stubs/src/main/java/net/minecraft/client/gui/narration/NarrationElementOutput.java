// Stand-in for Minecraft's narration output: widgets describe themselves to it; nothing is spoken.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}

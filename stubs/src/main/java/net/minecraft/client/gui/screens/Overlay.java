// Stand-in for Minecraft's full-window overlay (loading overlay); none is shown here.
package net.minecraft.client.gui.screens;

public abstract class Overlay {
}

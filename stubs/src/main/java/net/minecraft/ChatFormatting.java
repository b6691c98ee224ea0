// Stand-in for Minecraft's ChatFormatting: the colours text is styled with (colours are not drawn here).
package net.minecraft;

public enum ChatFormatting {
    GRAY,
    GOLD
}

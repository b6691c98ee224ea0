// Stand-in for Minecraft's ChatFormatting: the colours text is styled with (colours are not drawn here).
package net.minecraft;

public enum ChatFormatting {
    GRAY(0xAAAAAA),
    GOLD(0xFFAA00),
    AQUA(0x55FFFF),
    YELLOW(0xFFFF55);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    // SRG name (Forge): getColor
    public Integer m_126665_() {
        return color;
    }
}

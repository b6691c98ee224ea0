// Stand-in for the game's formattable text under its Forge 1.16 (MCP) name: a text that takes appended texts.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    /** Appends a literal text. */
    IFormattableTextComponent func_240702_b_(String text);

    /** Appends a text. */
    IFormattableTextComponent func_230529_a_(ITextComponent text);
}

// Stand-in for the game's text component under its Forge 1.16 (MCP) name: a text a player reads.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}

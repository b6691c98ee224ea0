// Stand-in for the game's formatted text run (one wrapped line) under its Forge 1.16 (MCP) name.
package net.minecraft.util;

public interface IReorderingProcessor extends FormattedCharSequence {
}

// Stand-in for the game's formatted text run (one wrapped line): here it holds its plain text.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence forward(String text) {
        return () -> text;
    }
}

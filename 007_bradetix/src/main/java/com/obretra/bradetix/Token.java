/*
 * An immutable lexer token holding its kind, its text and where it starts. is matches SYMBOL
 * tokens only, so an identifier spelled the same never matches; toString quotes the text for
 * messages and names EOF as end of input.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class Token {
    private final TokenType type;
    private final String value;
    private final SourcePosition position;

    public Token(@NotNull TokenType type, @NotNull String value, @NotNull SourcePosition position) {
        this.type = type;
        this.value = value;
        this.position = position;
    }

    @NotNull
    public TokenType getType() {
        return this.type;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }

    @NotNull
    public SourcePosition getPosition() {
        return this.position;
    }

    public boolean is(String symbol) {
        return this.type == TokenType.SYMBOL && this.value.equals(symbol);
    }

    @Override
    public String toString() {
        return this.type == TokenType.EOF ? "end of input" : "'" + this.value + "'";
    }
}

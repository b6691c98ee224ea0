/*
 * Reads one character at a time, holding one lookahead character in current and at most one
 * lookahead token in peeked. read skips whitespace, records the start position, then picks the
 * token kind from the first character; peekToken fills peeked and nextToken drains it, so the two
 * can be mixed without losing a token.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;

import org.jetbrains.annotations.NotNull;

/**
 * Splits expression text into numbers, 'strings', identifiers and symbols. Two-character
 * symbols (== != <= >= && || -> ??) are read as one token; any other character is a symbol on
 * its own, and the parser rejects the ones it does not know.
 */
final class TokenReaderImpl implements TokenReader {
    private static final String[] PAIRS = {"==", "!=", "<=", ">=", "&&", "||", "->", "??"};
    private final Reader reader;
    /**
     * Updated by advance with each consumed character; getPosition hands out copies, so tokens
     * keep their start while this one moves on.
     */
    private final SourcePosition position = new SourcePosition(1, 1);
    private int current;
    private Token peeked;

    TokenReaderImpl(Reader reader) throws IOException {
        this.reader = reader;
        this.current = reader.read();
    }

    private int advance() throws IOException {
        int previous = this.current;
        this.position.advance(previous);
        this.current = this.reader.read();
        return previous;
    }

    @Override
    public @NotNull SourcePosition getPosition() {
        return this.position.copy();
    }

    @Override
    public @NotNull Token peekToken() {
        if (this.peeked == null) {
            try {
                this.peeked = read();
            } catch (IOException e) {
                // peekToken declares no IOException, so a read failure comes out unchecked here.
                throw new IllegalStateException(e);
            }
        }
        return this.peeked;
    }

    @Override
    public @NotNull Token nextToken() throws IOException {
        Token token = this.peeked != null ? this.peeked : read();
        this.peeked = null;
        return token;
    }

    private Token read() throws IOException {
        while (this.current != -1 && Character.isWhitespace(this.current)) {
            advance();
        }
        SourcePosition start = getPosition();
        if (this.current == -1) {
            return new Token(TokenType.EOF, "", start);
        }
        StringBuilder text = new StringBuilder();
        if (CharClasses.isDigit(this.current)) {
            // Digits and dots are gathered together: 1.5f gives NUMBER "1.5", and the f suffix is
            // skipped rather than kept in the value.
            while (this.current != -1 && (CharClasses.isDigit(this.current) || this.current == '.')) {
                text.append((char) advance());
            }
            if (this.current == 'f' || this.current == 'F') {
                advance();
            }
            return new Token(TokenType.NUMBER, text.toString(), start);
        }
        if (CharClasses.isIdentifierStart(this.current)) {
            while (this.current != -1 && CharClasses.isIdentifierPart(this.current)) {
                text.append((char) advance());
            }
            return new Token(TokenType.IDENTIFIER, text.toString(), start);
        }
        if (this.current == '\'') {
            advance();
            while (this.current != '\'') {
                if (this.current == -1) {
                    // With no closing quote before end of input, the string's text is dropped and
                    // a lone ' symbol is returned at the opening position; the next read gives
                    // EOF.
                    return new Token(TokenType.SYMBOL, "'", start);
                }
                text.append((char) advance());
            }
            advance();
            return new Token(TokenType.STRING, text.toString(), start);
        }
        text.append((char) advance());
        // Only the first character is compared, then current serves as the lookahead: for "<=",
        // text is "<" and current '=' matches, so both are taken; "<" followed by a space stays a
        // one-character symbol.
        for (String pair : PAIRS) {
            if (pair.charAt(0) == text.charAt(0) && pair.charAt(1) == this.current) {
                text.append((char) advance());
                break;
            }
        }
        return new Token(TokenType.SYMBOL, text.toString(), start);
    }

    @Override
    public void close() throws IOException {
        this.reader.close();
    }
}

/*
 * Contract for a closeable token stream with lookahead, plus factories that build a
 * TokenReaderImpl over a Reader or a string. The parseAll helpers open a reader, drain it and
 * close it, even when reading throws.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TokenReader extends Closeable {

    @NotNull
    SourcePosition getPosition();

    @NotNull
    Token peekToken();

    @NotNull
    Token nextToken() throws IOException;

    @NotNull
    default List<Token> readAll() throws IOException {
        List<Token> list = new ArrayList<>();
        Token token;
        // Stops at the first EOF token, which is not added, so empty input gives an empty list.
        while ((token = nextToken()).getType() != TokenType.EOF) {
            list.add(token);
        }
        return list;
    }

    @Override
    void close() throws IOException;

    @NotNull
    static TokenReader create(@NotNull Reader reader) throws IOException {
        return new TokenReaderImpl(reader);
    }

    @NotNull
    static TokenReader create(@NotNull String text) throws IOException {
        // Wraps the text in a StringReader so both factories share one construction path.
        return create(new StringReader(text));
    }

    @NotNull
    static List<Token> parseAll(@NotNull Reader reader) throws IOException {
        try (TokenReader tokenReader = create(reader)) {
            return tokenReader.readAll();
        }
    }

    @NotNull
    static List<Token> parseAll(@NotNull String text) throws IOException {
        try (TokenReader tokenReader = create(text)) {
            return tokenReader.readAll();
        }
    }
}

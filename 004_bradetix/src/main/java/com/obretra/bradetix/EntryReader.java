/*
 * Defines a closeable reader that yields parsed Expression entries from a TextSource one at a
 * time. Its static factories wrap a Reader or String, and every factory builds a
 * DefaultEntryReader. readAll calls readNext until it returns null, so null marks the end of
 * input. The static readAll helpers open a reader, drain it and close it with try-with-resources,
 * even when parsing throws.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntryReader extends Closeable {
    @NotNull
    TextSource getSource();

    @NotNull
    default SourcePosition getFormat() {
        return getSource().getFormat();
    }

    @Nullable
    Expression peekNext();

    @Nullable
    Expression readNext() throws IOException;

    /**
     * Entries are collected in reading order. Input with no entries gives an empty list, and an
     * IOException partway through discards what was read so far.
     */
    default @NotNull List<Expression> readAll() throws IOException {
        List entries = new ArrayList();
        while (true) {
            Expression next = readNext();
            if (next == null) {
                return entries;
            }
            entries.add(next);
        }
    }

    @Override
    void close() throws IOException;

    static @NotNull EntryReader create(@NotNull TextSource source, @NotNull ParseOptions options) throws IOException {
        return new DefaultEntryReader(source, options);
    }

    static @NotNull EntryReader create(@NotNull Reader reader, @NotNull ParseOptions options) throws IOException  {
        return create(TextSource.of(reader), options);
    }

    static @NotNull EntryReader create(@NotNull String str, @NotNull ParseOptions options) throws IOException  {
        return create(TextSource.of(str), options);
    }

    static @NotNull List<Expression> readAll(@NotNull Reader reader, @NotNull ParseOptions options) throws IOException  {
        try (EntryReader reader2 = create(reader, options)) {
            return reader2.readAll();
        }
    }

    static @NotNull List<Expression> readAll(@NotNull String str, @NotNull ParseOptions options) throws IOException  {
        try (EntryReader reader = create(str, options)) {
            return reader.readAll();
        }
    }
}

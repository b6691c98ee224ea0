/*
 * Pull-based sequence of Visitable nodes read from a TokenReader, to be closed when done. The
 * static open methods wrap a Reader or String into a TokenReader and build a SourceSequenceReader.
 * readAll opens a sequence, drains it through collectAll and closes it in one call.
 */
package com.obretra.bradetix;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResourceSequence extends Closeable {
    @NotNull
    TokenReader getSource();

    @NotNull
    default SourcePosition getMetadata() {
        // Asked of the source on each call rather than cached.
        return getSource().getPosition();
    }

    @Nullable
    Visitable peek();

    @Nullable
    Visitable readNext() throws IOException;

    @NotNull
    default List<Visitable> collectAll() throws IOException {
        ArrayList<Visitable> list = new ArrayList<>();
        // A null from readNext marks the end; an IOException partway through discards the partial
        // list.
        while (true) {
            Visitable node = readNext();
            if (node != null) {
                list.add(node);
            } else {
                return list;
            }
        }
    }

    @Override
    void close() throws IOException;

    @NotNull
    static ResourceSequence open(@NotNull TokenReader source, @NotNull PropertyProvider properties) throws IOException {
        return new SourceSequenceReader(source, properties);
    }

    @NotNull
    static ResourceSequence open(@NotNull Reader source, @NotNull PropertyProvider properties) throws IOException {
        return open(TokenReader.create(source), properties);
    }

    @NotNull
    static ResourceSequence open(@NotNull String source, @NotNull PropertyProvider properties) throws IOException {
        return open(TokenReader.create(source), properties);
    }

    @NotNull
    static List<Visitable> readAll(@NotNull Reader source, @NotNull PropertyProvider properties) throws IOException {
        // try-with-resources closes the sequence even when collectAll throws.
        try (ResourceSequence reader = open(source, properties)) {
            return reader.collectAll();
        }
    }

    @NotNull
    static List<Visitable> readAll(@NotNull String source, @NotNull PropertyProvider properties) throws IOException {
        try (ResourceSequence reader = open(source, properties)) {
            return reader.collectAll();
        }
    }
}

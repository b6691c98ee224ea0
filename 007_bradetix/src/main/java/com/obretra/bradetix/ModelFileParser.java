/*
 * Parses a reader into Visitable objects by opening a ResourceSequence with the stored
 * PropertyProvider and collecting its elements; IOExceptions propagate to the caller.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

final class ModelFileParser implements ModelParser {
    private final PropertyProvider context;

    ModelFileParser(PropertyProvider context) {
        this.context = context;
    }

    @Override
    public List<Visitable> parse(Reader reader) throws IOException {
        return ResourceSequence.open(reader, context)
                .collectAll();
    }
}

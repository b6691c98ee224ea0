/*
 * File parser that hands the reader and its construction-time options to EntryReader and returns
 * all elements read.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

final class ModelFileParser implements FileParser {
    private final ParseOptions source;

    ModelFileParser(ParseOptions options) {
        this.source = options;
    }

    @Override
    public List<ModelElement> parse(Reader reader) throws IOException {
        return EntryReader.create(reader, this.source).readAll();
    }
}

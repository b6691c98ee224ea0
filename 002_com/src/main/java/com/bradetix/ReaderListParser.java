package com.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

/**
 * {@link ListParser} that parses entries from a {@link Reader} via {@link ParseEngine}.
 */
final class ReaderListParser implements ListParser {

    private final PropertyProvider config;

    ReaderListParser(PropertyProvider kind) {
        this.config = kind;
    }

    /**
     * Every call parses with the config fixed at construction.
     */
    @Override
    public List<ParsedEntry> parse(Reader reader) throws IOException {
        return ParseEngine.parse(reader, config).toList();
    }
}

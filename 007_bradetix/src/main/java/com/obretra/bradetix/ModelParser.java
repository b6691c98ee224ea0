package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

/**
 * Parses a script into its statements.
 */
interface ModelParser {
    List<Visitable> parse(Reader reader) throws IOException;
}

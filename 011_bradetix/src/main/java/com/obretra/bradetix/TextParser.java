/*
 * Parses script text into ResultVisitor lists. The String overload wraps the text in a
 * StringReader and delegates to the Reader overload. The factories build a TextParserImpl with
 * either the given or the null property provider.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public interface TextParser {
    List<ResultVisitor> parse(Reader reader) throws IOException;

    default List<ResultVisitor> parse(String script) throws ParseException {
        try {
            try (Reader reader = new StringReader(script)) {
                return parse(reader);
            }
        } catch (ParseException e) {
            throw e;
        } catch (IOException e) {
            // Any other I/O error becomes a ParseException at position 0, 0.
            throw new ParseException("Failed to close string reader", e, new TextPosition(0, 0));
        }
    }

    static TextParser create(PropertyProvider props) {
        return new TextParserImpl(props);
    }

    static TextParser createDefault() {
        return new TextParserImpl(PropertyProvider.NULL_PROVIDER);
    }
}

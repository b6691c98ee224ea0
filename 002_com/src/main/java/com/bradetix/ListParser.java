/*
 * Parses entry lists from a Reader; create uses a given PropertyProvider and createDefault uses
 * PropertyProvider.NULL_PROVIDER, both through ParserImpl. The String overload wraps the text in a
 * StringReader and delegates.
 */
package com.bradetix;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public interface ListParser {

    static ListParser create(PropertyProvider provider) {
        return new ParserImpl(provider);
    }

    static ListParser createDefault() {
        return new ParserImpl(PropertyProvider.NULL_PROVIDER);
    }

    List<ParsedEntry> parse(Reader source) throws IOException;

    default List<ParsedEntry> parse(String source) throws ParseException {
        try (Reader reader = new StringReader(source)) {
            return parse(reader);
        } catch (ParseException pe) {
            throw pe;
        } catch (IOException e) {
            throw new ParseException("Failed to close string reader", e, new ParseLocation(0, 0));
        }
    }
}

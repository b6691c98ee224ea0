package com.bradetix;

public interface ParserKind {
    Object getProperty(String name);

    /**
     * Returns null for every name.
     */
    ParserKind NULL_PROVIDER = name -> null;
}

/*
 * Property lookup type whose NULL_PROVIDER answers null for every name.
 */
package com.bradetix;

import com.obretra.bradetix.PropertyProvider;

public interface ParserKind extends PropertyProvider {
    @Override
    Object getProperty(String name);

    ParserKind NULL_PROVIDER = name -> null;
}

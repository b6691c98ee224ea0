/*
 * A StringQuad whose first field is always "radio", followed by the typeId argument, name and
 * author. It also keeps a property map beside them.
 */
package com.obretra.bradetix;

import com.bradetix.StringQuad;

public class RadioModelMetadata extends StringQuad {
    public static final String TYPE_ID = "radio";
    private final ImmutableIndexedMap<String, String> properties;

    public RadioModelMetadata(String typeId, String name, String author, ImmutableIndexedMap<String, String> props) {
        super(TYPE_ID, typeId, name, author);
        this.properties = props;
    }

    public ImmutableIndexedMap<String, String> getProperties() {
        return this.properties;
    }
}

package com.obretra.bradetix;

public class RadioModelMetadata extends ModelInfo3 {
    public static final String TYPE_ID = "radio";
    private final MultiValueMap<String, String> properties;

    public RadioModelMetadata(String typeId, String name, String author, MultiValueMap<String, String> props) {
        // The type is always "radio". The typeId argument becomes the second super parameter.
        super(TYPE_ID, typeId, name, author);
        // The map is kept as passed, not copied.
        this.properties = props;
    }

    public MultiValueMap<String, String> getProperties() {
        return this.properties;
    }
}

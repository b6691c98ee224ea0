package com.obretra.bradetix;

public class CheckboxWidget extends ModelInfo3 {
    /**
     * Every instance passes this type to the parent.
     */
    public static final String TYPE = "checkbox";

    public CheckboxWidget(String key, String translatableString, String description) {
        super(TYPE, key, translatableString, description);
    }
}

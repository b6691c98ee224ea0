/*
 * Builds a string quad whose type is always "checkbox", passing the other three strings through.
 */
package com.obretra.bradetix;

import com.bradetix.StringQuad;

public class CheckboxWidget extends StringQuad {
    public static final String TYPE = "checkbox";

    public CheckboxWidget(String key, String translatableString, String description) {
        super(TYPE, key, translatableString, description);
    }
}

/*
 * Describes a checkbox setting by passing the type checkbox with its key, label and default value.
 */
package com.obretra.bradetix;

import com.bradetix.StringQuad;

public class CheckboxOption extends StringQuad {
    public static final String TYPE = "checkbox";

    public CheckboxOption(String key, String label, String defaultValue) {
        super("checkbox", key, label, defaultValue);
    }
}

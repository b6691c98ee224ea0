/*
 * Turns a model's metadata name into a literal chat component, falling back to the given default
 * name when the metadata name is blank.
 */
package com.obretra.bradetix;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.apache.commons.lang3.StringUtils;

public final class DisplayNames {
    public static Component getDisplayName(ModelData modelData, String defaultName) {
        String name = modelData.getMeta().getName();

        MutableComponent literal;
        // Blank covers null, empty and whitespace-only names, so each of these uses the default.
        if (StringUtils.isBlank(name)) {
            literal = Component.literal(defaultName);
        } else {
            literal = Component.literal(name);
        }

        return literal;
    }
}

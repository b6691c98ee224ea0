/*
 * Defines one key-mapping category, identified as main in the yes_steve_model namespace.
 */
package com.bradetix;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public class KeyCategories {
    public static final KeyMapping.Category mainCategory = new KeyMapping.Category(Identifier.fromNamespaceAndPath("yes_steve_model", "main"));
}

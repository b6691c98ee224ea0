/*
 * Records names shaped like "tac:...$id" and later maps an item stack back to one of them.
 * registerVariant must run first: resolveVariant gets the stack's model id, rebuilds a candidate
 * key from the caller's base key, and returns it only when both sets agree, otherwise an empty
 * string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.apache.commons.lang3.StringUtils;

public class VariantRegistry {

    private static final String EMPTY = "";

    private final ObjectOpenHashSet<String> variantKeys = new ObjectOpenHashSet<>();
    private final ObjectOpenHashSet<class_2960> variantIds = new ObjectOpenHashSet<>();

    public void registerVariant(String name) {
        if (!name.startsWith("tac:") || !name.contains("$")) {
            return;
        }

        // A limit of 2 keeps everything after the first $ as id text, so "tac:a$b$c" yields "b$c".
        String[] parts = StringUtils.split(name, "$", 2);
        if (parts.length < 2) {
            return;
        }

        class_2960 id = class_2960.method_12829(parts[1]);
        // A null id leaves both sets unchanged, so the name is never resolvable.
        if (id != null) {
            variantKeys.add(name);
            variantIds.add(id);
        }
    }

    public String resolveVariant(class_1799 stack, String baseKey) {
        if (stack.method_7960()) {
            return EMPTY;
        }

        class_2960 itemId = ItemRenderHelper.getModelId(stack);
        if (itemId == null) {
            itemId = CompatHooks.getItemModelId(stack);
            if (itemId == null) {
                return EMPTY;
            }
        }

        if (variantIds.contains(itemId)) {
            // Drop the base key's last character and append the item id
            String variantKey = baseKey.substring(0, baseKey.length() - 1) + "$" + itemId;
            if (variantKeys.contains(variantKey)) {
                return variantKey;
            }
        }

        return EMPTY;
    }
}

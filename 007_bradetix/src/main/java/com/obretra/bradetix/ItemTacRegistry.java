/*
 * Keeps tagged keys of the form "tac:...$<id>", but only those whose id parses as a resource
 * location. It then maps an item stack back to one of those keys. The stack's location comes from
 * TaczCompat first, with SuperbWarfareCompat as the fallback. The empty string comes back when the
 * stack is empty, when no location resolves, when the location was never registered, or when the
 * rebuilt key is unknown.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.StringUtils;

public class ItemTacRegistry {
    private static final String EMPTY_KEY = "";

    private final ObjectOpenHashSet<String> tacKeys = new ObjectOpenHashSet<>();
    private final ObjectOpenHashSet<ResourceLocation> locations = new ObjectOpenHashSet<>();

    // Keys look like "tac:...$<item id>"; the part after '$' is the item id
    public void register(String key) {
        if (!key.startsWith("tac:") || !key.contains("$")) {
            return;
        }

        // Splitting into at most two pieces keeps any further '$' characters in the id part, and
        // tryParse then decides whether that id is usable.
        String[] parts = StringUtils.split(key, "$", 2);
        if (parts.length < 2) {
            return;
        }

        ResourceLocation location = ResourceLocation.tryParse(parts[1]);
        if (location != null) {
            this.tacKeys.add(key);
            this.locations.add(location);
        }
    }

    public String resolveKey(ItemStack stack, String key) {
        if (stack.isEmpty()) {
            return EMPTY_KEY;
        }

        ResourceLocation resolvedLocation = TaczCompat.getGunTexture(stack);
        if (resolvedLocation == null) {
            resolvedLocation = SuperbWarfareCompat.getGunItemKey(stack);
            if (resolvedLocation == null) {
                return EMPTY_KEY;
            }
        }

        if (!this.locations.contains(resolvedLocation)) {
            return EMPTY_KEY;
        }

        // The last character of the given key is dropped before "$" and the location are added.
        // For example, "tac:x_" with location a:b becomes "tac:x$a:b". The caller's key therefore
        // needs one trailing placeholder character.
        String taggedKey = key.substring(0, key.length() - 1) + "$" + resolvedLocation;
        return tacKeys.contains(taggedKey) ? taggedKey : EMPTY_KEY;
    }
}

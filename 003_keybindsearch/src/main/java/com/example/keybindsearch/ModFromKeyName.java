package com.example.keybindsearch;

/**
 * Extracts a "mod-ish" or namespace-ish token from a translation key like:
 *  - key.simple_divination_table.reopen_gui
 *  - key.chefsdelight.cook_item
 *  - key.categories.movement  (special-cased -> "")
 */
public final class ModFromKeyName {
    private ModFromKeyName() {}

    /**
     * Returns "" for null input, a key with fewer than two dots, or a "categories" key;
     * "key.chefsdelight.cook_item" gives "chefsdelight", and "key.jump" gives "".
     */
    public static String extract(String keyTranslation) {
        if (keyTranslation == null) return "";
        String s = keyTranslation.trim();

        // Expect: key.<namespaceOrMod>.<action>
        int first = s.indexOf('.');
        if (first < 0) return "";
        int second = s.indexOf('.', first + 1);
        if (second < 0) return "";

        // Only the text between the first and second dots is kept, so "key.a.b.c" yields "a".
        String candidate = s.substring(first + 1, second); // part after "key."
        // Handle weird category-style keys like key.categories.movement
        if ("categories".equalsIgnoreCase(candidate)) return "";

        return candidate; // namespace or mod-ish token
    }
}

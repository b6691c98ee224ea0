// Stand-in for Minecraft's enchantment helper (EnchantmentHelper), in intermediary names (the Fabric parts).
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    /** The level of the enchantment on the stack, 0 when it has none. */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.enchantments().getOrDefault(enchantment.comp_349(), 0);
    }
}

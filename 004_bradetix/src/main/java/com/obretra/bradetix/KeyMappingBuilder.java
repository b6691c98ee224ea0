/*
 * Collects the settings for one key binding through chained setters and turns them into a
 * class_304 in build. Each KeyBindingFactory in BUILDERS is tried in list order and the first
 * non-null result is returned; otherwise a CustomKeyMapping is made from name, conflict context,
 * key code, category and handler. The modifier flags are read only through isShift, isAlt and
 * isCtrl, so they reach a binding only through a factory that reads them from the builder.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.apache.commons.compress.utils.Lists;

public class KeyMappingBuilder {
    /**
     * Bit flags OR-ed into modifiers, so combinations stay distinct, e.g. ctrl plus shift is 1 | 2
     * = 3.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_CTRL = 1;
    public static final int FLAG_SHIFT = 2;
    public static final int FLAG_ALT = 4;

    public static final String DEFAULT_CATEGORY = "key.category.yes_steve_model";

    /**
     * Static and shared by every builder; factories added here are consulted in list order by
     * build.
     */
    static final List<KeyBindingFactory> BUILDERS = Lists.newArrayList();

    private final String name;
    private String category = DEFAULT_CATEGORY;
    private class_3675.class_307 conflictContext = class_3675.class_307.field_1668;
    /**
     * Stays -1 until setKeyCode or withKey is called, and is passed as is to the fallback mapping.
     */
    private int keyCode = -1;
    private int modifiers = FLAG_NONE;
    /**
     * The default handler does nothing, so the fallback mapping can call it without a null check.
     */
    private KeyHandler handler = (c, c1) -> {
    };

    public KeyMappingBuilder(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String getCategory() {
        return this.category;
    }

    public KeyMappingBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public class_3675.class_307 getConflictContext() {
        return this.conflictContext;
    }

    public KeyMappingBuilder setConflictContext(class_3675.class_307 conflictContext) {
        this.conflictContext = conflictContext;
        return this;
    }

    public int getKeyCode() {
        return this.keyCode;
    }

    public KeyMappingBuilder setKeyCode(int keyCode) {
        this.keyCode = keyCode;
        return this;
    }

    public KeyHandler getHandler() {
        return this.handler;
    }

    public KeyMappingBuilder setHandler(KeyHandler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Writes the same field as setHandler, so whichever of the two is called last wins.
     */
    public KeyMappingBuilder setHandlerAction(KeyPressListener handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Replaces all flags at once, unlike withAlt, withCtrl and withShift, which OR one flag in and
     * keep the rest.
     */
    public KeyMappingBuilder setModifiers(int modifiers) {
        this.modifiers = modifiers;
        return this;
    }

    /**
     * The default key (the name 008's KeyBindings builds with; setKeyCode).
     */
    public KeyMappingBuilder withKey(int keyCode) {
        return setKeyCode(keyCode);
    }

    /**
     * Active in game only (008's KeyBindings). Key bindings here fire in game and not on screens
     * already, so the builder keeps no flag for it.
     */
    public KeyMappingBuilder inGame() {
        return this;
    }

    /**
     * The press handler (the name 008's KeyBindings builds with; setHandlerAction).
     */
    public KeyMappingBuilder onPress(KeyPressListener handler) {
        return setHandlerAction(handler);
    }

    public KeyMappingBuilder withAlt() {
        modifiers |= FLAG_ALT;
        return this;
    }

    public KeyMappingBuilder withCtrl() {
        modifiers |= FLAG_CTRL;
        return this;
    }

    public KeyMappingBuilder withShift() {
        modifiers |= FLAG_SHIFT;
        return this;
    }

    public boolean isShift() {
        // Masks out one bit, so other flags set alongside it do not change the answer.
        return (modifiers & FLAG_SHIFT) == FLAG_SHIFT;
    }

    public boolean isAlt() {
        return (modifiers & FLAG_ALT) == FLAG_ALT;
    }

    public boolean isCtrl() {
        return (modifiers & FLAG_CTRL) == FLAG_CTRL;
    }

    public class_304 build() {
        // A null result means that factory declines this builder and the next one is asked.
        for (KeyBindingFactory factory : BUILDERS) {
            class_304 binding = factory.build(this);
            if (binding != null) {
                return binding;
            }
        }
        return new CustomKeyMapping(this.name, this.conflictContext, this.keyCode, this.category, this.handler);
    }

    private static class CustomKeyMapping extends class_304 {
        private final KeyHandler handler;

        public CustomKeyMapping(String k, class_3675.class_307 c, int i, String v, KeyHandler h) {
            super(k, c, i, v);
            this.handler = h;
        }

        @Override
        public void method_23481(boolean pressed) {
            // The parent's handling runs before the handler is called with this mapping and the
            // same pressed flag.
            super.method_23481(pressed);
            this.handler.handle(this, pressed);
        }

        public int compareTo(Object o) {
            // The cast is unchecked, so an argument that is not a class_304 throws
            // ClassCastException.
            return super.method_1430((class_304) o);
        }
    }
}

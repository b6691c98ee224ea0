/*
 * Immutable entry carrying visibility, an optional label, a key, a display name and an order, all
 * fixed in the constructor.
 */
package com.obretra.bradetix;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class RenderEntry {
    private final boolean visible;
    @Nullable
    private final Component label;
    private final String key;
    private final String displayName;
    private final int order;

    /**
     * o must be null or a Component, since any other type fails the cast here with
     * ClassCastException; str is stored as displayName.
     */
    public RenderEntry(boolean visible, @Nullable Object o, String key, String str, int order) {
        this.visible = visible;
        this.label = (Component) o;
        this.key = key;
        this.displayName = str;
        this.order = order;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * 获取标签。
     *
     * @return 标签的文本组件。
     */
    @Nullable
    public Component getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getOrder() {
        return order;
    }
}

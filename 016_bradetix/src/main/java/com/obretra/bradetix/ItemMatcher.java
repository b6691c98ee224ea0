package com.obretra.bradetix;

import net.minecraft.class_1792;

public class ItemMatcher extends AbstractItemMatcher<class_1792> {
    public ItemMatcher(ItemSource<?, ItemHolder<class_1792>> itemSource) {
        super(itemSource);
    }

    /**
     * Accepts only holders whose item is a class_1792.
     */
    @Override
    protected boolean matches(ItemHolder<?> itemHolder) {
        return itemHolder.getItem() instanceof class_1792;
    }
}

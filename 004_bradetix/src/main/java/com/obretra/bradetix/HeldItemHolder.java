/*
 * Keeps one item stack per hand for an entity, both starting at class_1799.field_8037, so reads
 * before any set return that value rather than null.
 */
package com.obretra.bradetix;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class HeldItemHolder<T extends class_1309> extends AnimationSource<T> {
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;

    public HeldItemHolder(T entity) {
        super(entity);
    }

    /**
     * Only field_5808 selects the main hand; any other hand value, null included, maps to the off
     * hand.
     */
    public class_1799 getItem(class_1268 hand) {
        if (hand == class_1268.field_5808) {
            return this.mainHand;
        }
        return this.offHand;
    }

    public void setItem(class_1799 item, class_1268 hand) {
        if (hand == class_1268.field_5808) {
            this.mainHand = item;
        } else {
            this.offHand = item;
        }
    }
}

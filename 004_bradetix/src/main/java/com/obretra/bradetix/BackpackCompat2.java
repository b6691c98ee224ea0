/*
 * Registers has_sophisticated_backpack, true when BackpackCompat.findBackpack returns non-null for
 * the context entity.
 */
package com.obretra.bradetix;

public class BackpackCompat2 {

    static void registerCondition(FabricAnimationRegistry registry) {
        registry.addProperty("has_sophisticated_backpack", context -> BackpackCompat.findBackpack(context.getEntity()) != null);
    }

}

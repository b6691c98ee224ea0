/*
 * Registers the has_sophisticated_backpack animation variable, answered by the backpack compat
 * check on the context entity.
 */
package com.bradetix;

public class BackpackQueries {
    static void register(AnimationVariables registry) {
        registry.define("has_sophisticated_backpack",
                context -> SophisticatedBackpacksCompat.hasBackpack(context.getEntity()));
    }
}

/*
 * Holds named queries for other mods' states, built once on the first SUPPLIER.get() through
 * LazyInitializer. Its constructor lets each compat class register into it, and getProperty then
 * hands out the stored node by name.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModList;

import org.apache.commons.lang3.concurrent.ConcurrentInitializer;
import org.apache.commons.lang3.concurrent.LazyInitializer;

/**
 * The ctrl.* names: queries that compat code registers for other mods' states.
 */
public class AnimationRegistry implements PropertyProvider {
    public static final ConcurrentInitializer<AnimationRegistry> SUPPLIER = new LazyInitializer<>() {
        @Override
        protected AnimationRegistry initialize() {
            return new AnimationRegistry();
        }
    };
    private final Map<String, Object> queries = new HashMap<>();

    /**
     * The compat hooks register their queries for the mods that are loaded.
     */
    public AnimationRegistry() {
        // Only the Carry On hook checks ModList here; the other hooks are called whether or not
        // their mod is loaded.
        if (ModList.get().isLoaded("carryon")) {
            CarryOnCompat.registerCarryOnHooks(this);
        }
        BetterCombatCompat.registerAttackAnimation(this);
        TaczCompat.applyProperties(this);
        ParCoolCompat.syncParkourState(this);
        SophisticatedBackpacksCompat.addHandler(this);
    }

    public <TTarget extends Entity> void register(String name, CompiledExpression<?, EntityHolder<TTarget>> query) {
        // Stored wrapped in a CompiledExpressionNode; registering a name again replaces the
        // earlier query.
        this.queries.put(name, new CompiledExpressionNode<>(query));
    }

    @Override
    public Object getProperty(String name) {
        // Null for a name that no hook registered.
        return this.queries.get(name);
    }
}

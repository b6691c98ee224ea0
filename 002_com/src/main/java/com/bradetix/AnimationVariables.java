package com.bradetix;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.concurrent.ConcurrentInitializer;
import org.apache.commons.lang3.concurrent.LazyInitializer;
import org.jetbrains.annotations.Nullable;

/**
 * Named values the expressions read from the entity they run on (numbers, texts, flags), by name:
 * the ctrl.* names, which the compat code registers for the other mods' states.
 */
public class AnimationVariables implements ParserKind {
    public static final ConcurrentInitializer<AnimationVariables> instance = new LazyInitializer<>() {
        @Override
        protected AnimationVariables initialize() {
            AnimationVariables variables = new AnimationVariables();
            CarryOnCompat.registerSyncData(variables);
            BetterCombatCompat.registerPredicates(variables);
            ImmersiveMelodiesCompat.registerVariables(variables);
            IronsSpellbooksCompat.registerAnimations(variables);
            ParCoolCompat.registerSyncState(variables);
            SophisticatedBackpacksCompat.registerPredicates(variables);
            return variables;
        }
    };
    private final Map<String, Function<ConditionContext<LivingEntity>, Object>> variables = new LinkedHashMap<>();

    public void define(String name, Function<ConditionContext<LivingEntity>, Object> getter) {
        variables.put(name, getter);
    }

    public void addStringVariable(String name, Function<ConditionContext<LivingEntity>, String> getter) {
        variables.put(name, getter::apply);
    }

    /** The named value on the living entity an expression runs on; null for a name not defined. */
    @Nullable
    public Object get(String name, ConditionContext<LivingEntity> context) {
        Function<ConditionContext<LivingEntity>, Object> getter = variables.get(name);
        return getter == null ? null : getter.apply(context);
    }

    /** ctrl.NAME: the named value on the entity the expression runs on. */
    @Override
    @SuppressWarnings("unchecked")
    public Object getProperty(String name) {
        if (!variables.containsKey(name)) return null;
        return (MolangFunction) (context, arguments) -> context.getEntity() instanceof ConditionContext<?> target
                && target.getEntity() instanceof LivingEntity ? get(name, (ConditionContext<LivingEntity>) target) : null;
    }
}

package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_3857;
import net.minecraft.class_742;

/**
 * The Fabric version's query table (MolangVariables fills it): functions by name, and values read from the model
 * context (ModelContext) of the entity an expression runs on. A typed value answers only for a context whose entity
 * is of its type, as the Fabric filters (EntityCondition, PlayerTargetFilter, ...) do.
 */
public class VariableRegistry implements PropertyProvider {
    private final Map<String, Object> functions = new HashMap<>();

    /**
     * The names every version's table has (the built QueryFunctions registers them too), with part 004's functions for
     * them; the table's own names (MolangVariables) follow.
     */
    public VariableRegistry() {
        register("log", new FabricLogFunction());
        register("biome_has_any_tag", new EntityTagCondition());
        register("relative_block_has_all_tags", new BlockTagCondition());
        register("equipped_item_all_tags", new ArmorTagPredicate());
        register("equipped_item_any_tag", new ArmorTagMatcher());
        register("is_item_name_any", new EquipmentMatchCondition());
        register("max_durability", new ArmorDurabilityFunction());
        register("position", new EntityPositionLerp());
    }

    public void register(String name, Expression function) {
        functions.put(name, function);
    }

    public void register(String name, CompiledExpression<?, ModelContext<Object>> value) {
        functions.put(name, new TargetEvaluator<>(value));
    }

    public void registerValue(String name, CompiledExpression<?, ModelContext<class_1297>> value) {
        functions.put(name, new EntityCondition(value));
    }

    public void registerEntityValue(String name, CompiledExpression<?, ModelContext<class_1309>> value) {
        functions.put(name, new LivingEntityCondition(value));
    }

    public void registerPlayerValue(String name, CompiledExpression<?, ModelContext<class_1657>> value) {
        functions.put(name, new PlayerTargetFilter(value));
    }

    public void registerAngle(String name, CompiledExpression<?, ModelContext<class_742>> value) {
        registerTyped(name, class_742.class, value);
    }

    public void registerOwnerValue(String name, CompiledExpression<?, ModelContext<class_1676>> value) {
        functions.put(name, new ProjectileCondition(value));
    }

    public void registerThrowableValue(String name, CompiledExpression<?, ModelContext<class_3857>> value) {
        registerTyped(name, class_3857.class, value);
    }

    public void registerHookValue(String name, CompiledExpression<?, ModelContext<class_1536>> value) {
        registerTyped(name, class_1536.class, value);
    }

    public void registerProjectileValue(String name, CompiledExpression<?, ModelContext<class_1665>> value) {
        registerTyped(name, class_1665.class, value);
    }

    private <T> void registerTyped(String name, Class<T> type, CompiledExpression<?, ModelContext<T>> value) {
        functions.put(name, new TargetEvaluator<>(value) {
            @Override
            protected boolean acceptsEntity(ModelContext<?> context) {
                return type.isInstance(context.getEntity());
            }
        });
    }

    @Override
    public Object getProperty(String name) {
        return functions.get(name);
    }

    /**
     * Puts this table's names into the built one (q./query., 007 QueryFunctions), which one parser serves for every
     * version: a name the built table lacks gets this table's entry; a name both have gets an entry that hands a Fabric
     * model context to this table's entry and any other target (an EntityHolder) to the built one, as it did before.
     */
    public void joinInto(Map<String, Object> table) {
        functions.forEach((name, entry) -> table.merge(name, entry, ByTarget::new));
    }

    /**
     * One entry for a name a built table and the Fabric version both have, chosen by the target as joinInto does (the
     * math table's random functions: MathFunctions).
     */
    public static Expression byTarget(Object built, Object fabric) {
        return new ByTarget(built, fabric);
    }

    private record ByTarget(Object built, Object fabric) implements Expression {
        @Override
        public Object evaluate(EntityContext<?> context, Arguments arguments) {
            Object entry = context.getEntity() instanceof ModelContext ? fabric : built;
            // The parser let the call through if either side takes its argument count; one only the other takes gives null.
            if (!accepts(entry, arguments.size())) {
                return null;
            }
            return entry instanceof Expression function ? function.evaluate(context, arguments) : ((ExpressionVariable) entry).getValue(context);
        }

        @Override
        public boolean acceptsArgument(int count) {
            return accepts(built, count) || accepts(fabric, count);
        }

        private static boolean accepts(Object entry, int count) {
            return entry instanceof Expression function ? function.acceptsArgument(count) : count == 0;
        }
    }
}

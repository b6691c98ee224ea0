/*
 * Holds one shared table that maps each query name to the object that evaluates it, and
 * expressions look names up through getProperty. The private constructor fills the table once:
 * first the queries listed here, then the names of the MolangVariables table merged into the same
 * map. After that the table is only read.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.concurrent.ConcurrentUtils;

/**
 * The q.* / query.* functions and queries on the entity being evaluated.
 */
public final class QueryFunctions implements PropertyProvider {
    /**
     * The single instance, so the table is built once and shared by every expression that reads
     * queries.
     */
    public static final QueryFunctions INSTANCE = new QueryFunctions();
    private final Map<String, Object> queries = new HashMap<>();

    private QueryFunctions() {
        queries.put("log", new LogFunction());
        queries.put("biome_has_all_tags", new BiomeTagFunction());
        queries.put("biome_has_any_tag", new BiomeCheckEvaluator());
        queries.put("relative_block_has_any_tag", new BlockTagMatcher());
        queries.put("relative_block_name_any", new BlockKeyMatcher());
        queries.put("equipped_item_all_tags", new ArmorTagCondition());
        queries.put("equipped_item_any_tag", new EquipmentTagCondition());
        queries.put("is_item_name_any", new ArmorItemMatchFunction());
        queries.put("armor_matches", ArmorSlotResolver.create());
        queries.put("max_durability", new ArmorDurabilityValue());
        queries.put("remaining_durability", new DurabilityRemainingFunction());
        queries.put("enchantment_level", new EnchantmentLevelVariable());
        queries.put("camera_rotation", new CameraAngleVariable());
        queries.put("inspect_block", new BlockInspector());
        // Both particle names use the same class and differ only in the flag given to its
        // constructor.
        queries.put("particle", new CommandExecutionCondition(false));
        queries.put("particle_world", new CommandExecutionCondition(true));
        queries.put("effect_level", new EffectAmplifierCondition());
        queries.put("position", new EntityAxisLerpFunction());
        // The two input queries share CompiledExpressionNode and differ only in the
        // EntityMotionMath function each one wraps (motionCos or motionSin).
        queries.put("input_vertical", new CompiledExpressionNode<>(EntityMotionMath::motionCos));
        queries.put("input_horizontal", new CompiledExpressionNode<>(EntityMotionMath::motionSin));
        queries.put("first_order", new ScriptSmoothFunction());
        queries.put("second_order", new BoneScaleFunction());
        queries.put("sync", new PlayerAnimationFunction());
        // The Fabric version's table (part 004), on its model context: its names join these (VariableRegistry.joinInto).
        ConcurrentUtils.initializeUnchecked(MolangVariables.INSTANCE).joinInto(queries);
    }

    /**
     * A name that is not in the table gives null, as HashMap.get does, so callers must check the
     * result.
     */
    @Override
    public Object getProperty(String name) {
        return queries.get(name);
    }
}

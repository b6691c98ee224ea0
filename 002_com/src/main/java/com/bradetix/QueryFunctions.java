/*
 * Builds one shared table from query name to function when the class loads. getProperty answers a
 * bare name with its registered function or with null.
 */
package com.bradetix;

import java.util.HashMap;
import java.util.Map;

/**
 * The query.* / q.* functions of this version, on the entity (or item, block...) the expression
 * runs on.
 */
public final class QueryFunctions implements ParserKind {
    /**
     * The constructor is private, so this single instance is the only table, and it is filled
     * once.
     */
    public static final QueryFunctions INSTANCE = new QueryFunctions();
    private final Map<String, MolangFunction> queries = new HashMap<>();

    @SuppressWarnings("unchecked")
    private QueryFunctions() {
        queries.put("log", new LogFunction());
        queries.put("biome_has_all_tags", new BiomeTagFunction());
        queries.put("relative_block_has_any_tag", new BlockTagFunction());
        queries.put("relative_block_has_all_tags", new BlockTagMatcher());
        queries.put("relative_block_name_any", new BlockListFunction());
        queries.put("equipped_item_any_tag", new EquipmentTagPredicate());
        queries.put("is_item_name_any", new EquipmentCheckFunction());
        // These three matchers come from factory methods instead of constructors. The three hand
        // variants share SlotItemCondition and differ only in the factory used.
        queries.put("armor_matches", ArmorSlotMatcher.create());
        queries.put("hand_matches", SlotItemCondition.always());
        queries.put("swinging_hand_matches", SlotItemCondition.swingingAndAwake());
        queries.put("using_hand_matches", SlotItemCondition.usingItemAndAwake());
        queries.put("equipped_enchantment_level", new EnchantmentLevelQuery());
        queries.put("camera_rotation", new CameraAngleFunction());
        queries.put("position", new EntityPositionLerpFunction());
        // The three sound queries are nested types of SoundCommands.
        queries.put("play_sound", new SoundCommands.PlaySoundAction());
        queries.put("stop_sound", new SoundCommands.StopSoundAction());
        queries.put("stop_all_sounds", new SoundCommands.PauseSoundAction());
        // texture_name is registered as ModelNameFunction wrapped in AvatarTypeFilter, not bare.
        queries.put("texture_name", new AvatarTypeFilter(new ModelNameFunction()));
    }

    @Override
    public Object getProperty(String name) {
        // HashMap.get returns null for a name that is not registered. For example, "position"
        // finds its function, while "positions" gives null.
        return queries.get(name);
    }
}

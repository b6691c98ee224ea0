package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

/**
 * Gives every name (bone, variable, function) a stable int id for the whole session; ids start
 * at 1 and 0 (NONE) is no name.
 */
public final class BoneIdMapper {
    public static final int NONE = 0;
    private static final Object2IntOpenHashMap<String> IDS = new Object2IntOpenHashMap<>();
    private static final ObjectArrayList<String> NAMES = new ObjectArrayList<>();

    static {
        NAMES.add("");
    }

    private BoneIdMapper() {
    }

    public static synchronized int getId(String name) {
        int id = IDS.getInt(name);
        if (id == NONE) {
            id = NAMES.size();
            NAMES.add(name);
            IDS.put(name, id);
        }
        return id;
    }

    /**
     * Looks the name up without giving it an id: Integer.MIN_VALUE when it has none yet.
     */
    public static synchronized int getIdIfPresent(String name) {
        return IDS.containsKey(name) ? IDS.getInt(name) : Integer.MIN_VALUE;
    }

    public static synchronized String getName(int id) {
        return id > 0 && id < NAMES.size() ? NAMES.get(id) : "";
    }
}

// Stand-in for the game's NBT ops: codecs write strings, numbers and string-keyed maps (compounds) as NBT values.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NbtOps implements DynamicOps<Object> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    /**
     * Values are plain Java objects rather than tags, unlike the game's ops, whose createString
     * gives a string tag.
     */
    @Override
    public Object createString(String value) {
        return value;
    }

    @Override
    public DataResult<String> getStringValue(Object input) {
        return input instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public Object createFloat(float value) {
        return value;
    }

    @Override
    public Object createInt(int value) {
        return value;
    }

    @Override
    public DataResult<Number> getNumberValue(Object input) {
        return input instanceof Number n ? DataResult.success(n) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public Object createMap(Map<Object, Object> map) {
        CompoundTag tag = new CompoundTag();
        map.forEach((key, value) -> tag.putValue((String) key, value));
        return tag;
    }

    @Override
    public DataResult<Map<Object, Object>> getMapValues(Object input) {
        if (!(input instanceof CompoundTag tag)) return DataResult.error(() -> "Not a compound: " + input);
        Map<Object, Object> map = new LinkedHashMap<>();
        for (String key : tag.getAllKeys()) map.put(key, tag.getValue(key));
        return DataResult.success(map);
    }

    /** A compound's raw value under a key (for the tag value input). */
    public static Object get(CompoundTag tag, String key) {
        return tag.getValue(key);
    }

    public static void put(CompoundTag tag, String key, Object value) {
        tag.putValue(key, value);
    }
}

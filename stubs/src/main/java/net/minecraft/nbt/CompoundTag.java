// Stand-in for Minecraft's NBT compound: named values (UUIDs stored as four ints, as the game does), written to and
// read from a stream as typed entries.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public String getString(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    /**
     * Only a stored flag counts here, unlike the game, where any nonzero number under the key
     * reads as true.
     */
    public boolean getBoolean(String key) {
        return tags.get(key) instanceof Boolean b && b;
    }

    /** Any stored value (a string, number, flag, compound or list of them), for the NBT ops. */
    Object getValue(String key) {
        return tags.get(key);
    }

    void putValue(String key, Object value) {
        tags.put(key, value);
    }

    public void putLong(String key, long value) {
        tags.put(key, value);
    }

    /**
     * Only a stored long is read, so a stored int gives 0 here, unlike the game, which converts
     * any stored number.
     */
    public long getLong(String key) {
        return tags.get(key) instanceof Long l ? l : 0L;
    }

    public void putUUID(String key, UUID value) {
        long most = value.getMostSignificantBits(), least = value.getLeastSignificantBits();
        tags.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public UUID getUUID(String key) {
        int[] a = (int[]) tags.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    /** The stored int, if any (the later form; 1.21.1 read 0 for none). */
    public java.util.Optional<Integer> getInt(String key) {
        return tags.get(key) instanceof Integer i ? java.util.Optional.of(i) : java.util.Optional.empty();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public void putFloat(String key, float value) {
        tags.put(key, value);
    }

    public float getFloat(String key) {
        return tags.get(key) instanceof Float f ? f : 0.0F;
    }

    public void put(String key, CompoundTag value) {
        tags.put(key, value);
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    @Override
    public String toString() {
        return tags.toString();
    }

    /** Each entry as type id, name, value; a 0 ends the compound. */
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : tags.entrySet()) {
            out.writeByte(typeOf(entry.getValue()));
            out.writeUTF(entry.getKey());
            writeValue(out, entry.getValue());
        }
        out.writeByte(0);
    }

    private static int typeOf(Object value) {
        return value instanceof Boolean ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4 : value instanceof Float ? 5
                : value instanceof String ? 8 : value instanceof java.util.List ? 9 : value instanceof CompoundTag ? 10 : 11;
    }

    private static void writeValue(DataOutput out, Object value) throws IOException {
        switch (typeOf(value)) {
            case 1 -> out.writeBoolean((Boolean) value);
            case 3 -> out.writeInt((Integer) value);
            case 4 -> out.writeLong((Long) value);
            case 5 -> out.writeFloat((Float) value);
            case 8 -> out.writeUTF((String) value);
            // Lists write a count, then a type byte per element, unlike the game's lists, which
            // write one type byte and then the count.
            case 9 -> {
                java.util.List<?> list = (java.util.List<?>) value;
                out.writeInt(list.size());
                for (Object element : list) {
                    out.writeByte(typeOf(element));
                    writeValue(out, element);
                }
            }
            case 10 -> ((CompoundTag) value).write(out);
            default -> {
                int[] ints = (int[]) value;
                out.writeInt(ints.length);
                for (int i : ints) out.writeInt(i);
            }
        }
    }

    private static Object readValue(DataInput in, int type) throws IOException {
        return switch (type) {
            case 1 -> in.readBoolean();
            case 3 -> in.readInt();
            case 4 -> in.readLong();
            case 5 -> in.readFloat();
            case 8 -> in.readUTF();
            case 9 -> {
                java.util.List<Object> list = new java.util.ArrayList<>();
                for (int i = in.readInt(); i > 0; i--) list.add(readValue(in, in.readByte()));
                yield list;
            }
            case 10 -> read(in);
            // Any other type id, such as double or byte array, is read as an int array here,
            // unlike the game, which reads each type in its own form.
            default -> {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
                yield ints;
            }
        };
    }

    // SRG names (Forge 1.20): putString, putBoolean, getString, getBoolean
    public void m_128359_(String key, String value) {
        putString(key, value);
    }

    public void m_128379_(String key, boolean value) {
        putBoolean(key, value);
    }

    public String m_128461_(String key) {
        return getString(key);
    }

    public boolean m_128471_(String key) {
        return getBoolean(key);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.tags.put(key, readValue(in, type));
        }
        return tag;
    }

    // SRG name (Forge 1.20): getInt (0 when absent)
    public int m_128451_(String key) {
        return getInt(key).orElse(0);
    }
}

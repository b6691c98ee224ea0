// Stand-in for Minecraft's NBT compound (NbtCompound), in intermediary names (the Fabric parts): named elements and
// numbers, written to and read from a stream as typed entries.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps ints, floats and booleans as plain boxed values rather than NBT elements, unlike
 * Minecraft, though it writes entries in the game's order: type id, name, payload, then an end
 * byte.
 */
public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 element) {
        entries.put(key, element);
        return element;
    }

    public class_2520 method_10580(String key) {
        // Numbers put through the int, float and boolean setters are not elements here, so this
        // gives null for them, unlike Minecraft, which returns the stored int, float or byte
        // element.
        return entries.get(key) instanceof class_2520 element ? element : null;
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Integer i ? i : 0;
    }

    public void method_10548(String key, float value) {
        entries.put(key, value);
    }

    public float method_10583(String key) {
        return entries.get(key) instanceof Float f ? f : 0.0F;
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof Byte b && b != 0;
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    /** Each entry as type id, name, value; a 0 ends the compound. */
    @Override
    public void method_10713(DataOutput output) throws IOException {
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            Object value = entry.getValue();
            int type = value instanceof class_2520 element ? element.method_10711() : value instanceof Byte ? 1 : value instanceof Integer ? 3 : 5;
            output.writeByte(type);
            output.writeUTF(entry.getKey());
            if (value instanceof class_2520 element) element.method_10713(output);
            else if (value instanceof Byte b) output.writeByte(b);
            else if (value instanceof Integer i) output.writeInt(i);
            else output.writeFloat((Float) value);
        }
        output.writeByte(0);
    }

    public static class_2487 read(DataInput input) throws IOException {
        class_2487 compound = new class_2487();
        for (byte type = input.readByte(); type != 0; type = input.readByte()) {
            String key = input.readUTF();
            compound.entries.put(key, readValue(type, input));
        }
        return compound;
    }

    private static Object readValue(byte type, DataInput input) throws IOException {
        return switch (type) {
            case 1 -> input.readByte();
            case 3 -> input.readInt();
            case 5 -> input.readFloat();
            case 8 -> class_2519.method_23256(input.readUTF());
            case 9 -> {
                class_2499 list = new class_2499();
                for (int i = input.readInt(); i > 0; i--) list.add((class_2520) readValue(input.readByte(), input));
                yield list;
            }
            case 10 -> read(input);
            default -> throw new IOException("Unknown NBT type " + type);
        };
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }
}

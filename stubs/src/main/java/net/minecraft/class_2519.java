// Stand-in for Minecraft's NBT string (NbtString), in intermediary names (the Fabric parts).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    @Override
    public byte method_10711() {
        return 8;
    }

    @Override
    public String method_10714() {
        return value;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeUTF(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 other && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Gives the bare text here, unlike Minecraft's string element, whose text form is quoted and
     * escaped.
     */
    @Override
    public String toString() {
        return value;
    }
}

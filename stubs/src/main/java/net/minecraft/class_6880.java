// Stand-in for Minecraft's registry entry (RegistryEntry), in intermediary names (the Fabric parts): a value as held;
// two entries holding the same value are equal (the game's direct entries are records).
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    static <T> class_6880<T> of(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T comp_349) implements class_6880<T> {
    }

    /** An entry registered under a key (Reference). */
    record class_6883<T>(T comp_349, class_5321<T> method_40237) implements class_6880<T> {
    }
}

// Stand-in for Minecraft's registry entry (RegistryEntry), in intermediary names (the Fabric parts): a value as held.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    static <T> class_6880<T> of(T value) {
        return () -> value;
    }
}

// Stand-in for Minecraft's registry key (RegistryKey), in intermediary names (the Fabric parts): the id of a
// registry and the id of a value in it.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    public class_2960 method_29177() {
        return value;
    }
}

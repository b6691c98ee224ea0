// Stand-in for Minecraft's block state property (Property), in intermediary names (the Fabric parts): its name.
package net.minecraft;

public class class_2769<T> {
    private final String name;

    public class_2769(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

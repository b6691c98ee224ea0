// Stand-in for Minecraft's simple option (SimpleOption), in intermediary names (the Fabric parts): an option's value.
package net.minecraft;

public class class_7172<T> {
    private T value;

    public class_7172(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }
}

// Stand-in for the game's option value: one setting of the options screen, holding its value.
package net.minecraft.client;

public class OptionInstance<T> {
    private final T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    // SRG name (Forge): get
    public T m_231551_() {
        return get();
    }
}

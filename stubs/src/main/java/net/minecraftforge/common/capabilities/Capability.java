// Stand-in for Forge's capability handle: the key under which a capability's value is attached to an object.
// Forge 1.16 capabilities are registered with a storage and a factory of default instances.
package net.minecraftforge.common.capabilities;

import java.util.concurrent.Callable;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;

public final class Capability<T> {
    private final String name;
    private IStorage<T> storage;
    private Callable<? extends T> factory;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    void register(IStorage<T> storage, Callable<? extends T> factory) {
        this.storage = storage;
        this.factory = factory;
    }

    boolean isRegistered() {
        return factory != null;
    }

    /** A new instance from the factory it was registered with (Forge 1.16). */
    public T getDefaultInstance() {
        try {
            return factory.call();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot make the default instance of " + name, e);
        }
    }

    /** How a registered capability's data is written to and read from a tag (Forge 1.16). */
    public interface IStorage<T> {
        INBT writeNBT(Capability<T> capability, T instance, Direction side);

        void readNBT(Capability<T> capability, T instance, Direction side, INBT nbt);
    }
}

// Stand-in for Forge's capability manager: one capability handle per type. In Forge 1.16 a mod registers its types
// (with storage and factory), and each type's handle is injected into the static fields marked @CapabilityInject
// with it, which the loader finds in the mods' classes.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();
    public static final CapabilityManager INSTANCE = new CapabilityManager();
    private final List<Field> injectFields = new ArrayList<>();

    private CapabilityManager() {}

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(type.getType(), Capability::new);
    }

    /** Registers a type (Forge 1.16): its handle gets the storage and factory, and is injected where asked for. */
    @SuppressWarnings("unchecked")
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        Capability<T> capability = (Capability<T>) CAPABILITIES.computeIfAbsent(type.getName(), Capability::new);
        capability.register(storage, factory);
        for (Field field : injectFields) {
            if (field.getAnnotation(CapabilityInject.class).value() == type) inject(field, capability);
        }
    }

    /** The loader hands over its mods' classes: their static @CapabilityInject fields get the handles once registered. */
    public void injectCapabilities(Collection<Class<?>> classes) {
        for (Class<?> type : classes) {
            Field[] fields;
            try {
                fields = type.getDeclaredFields();
            } catch (LinkageError e) {
                continue;
            }
            for (Field field : fields) {
                CapabilityInject inject = field.getAnnotation(CapabilityInject.class);
                if (inject == null || !Modifier.isStatic(field.getModifiers())) continue;
                injectFields.add(field);
                Capability<?> capability = CAPABILITIES.get(inject.value().getName());
                if (capability != null && capability.isRegistered()) inject(field, capability);
            }
        }
    }

    private static void inject(Field field, Capability<?> capability) {
        try {
            field.setAccessible(true);
            field.set(null, capability);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot inject " + field, e);
        }
    }
}

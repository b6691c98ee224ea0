// Stand-in for Forge's event bus. It hands on to the real NeoForge bus (net.neoforged:bus): register finds
// the methods marked with Forge's @SubscribeEvent (static ones on a class, others on an object) and adds
// them as listeners there.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.neoforged.bus.api.BusBuilder;

public class IEventBus {
    private final net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();

    public void register(Object target) {
        register(target, method -> true);
    }

    /** register, of the target's methods those the filter accepts (the launcher's: a run's own members). */
    public void register(Object target, Predicate<Method> filter) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics || !filter.test(method)) continue;
            Class<?> eventType = method.getParameterTypes()[0];
            listen(subscribe.priority(), subscribe.receiveCanceled(), eventType.asSubclass(Event.class), event -> {
                try {
                    method.invoke(statics ? null : target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    public <T extends Event> void addListener(Consumer<T> listener) {
        bus.addListener(listener);
    }

    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
        listen(priority, receiveCanceled, eventType, listener);
    }

    private <T extends Event> void listen(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
        bus.addListener(net.neoforged.bus.api.EventPriority.valueOf(priority.name()), receiveCanceled, eventType, listener);
    }

    /** Posts the event to its listeners; true when one canceled it. */
    public boolean post(Event event) {
        return bus.post(event).isCanceled();
    }
}

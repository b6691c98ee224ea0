// Stand-in for Forge's RegisterCapabilitiesEvent: posted on each mod bus before common setup; mods name the
// types of their capabilities.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    private static final Set<Class<?>> REGISTERED = new LinkedHashSet<>();

    public <T> void register(Class<T> type) {
        REGISTERED.add(type);
    }

    /** The capability types registered so far. */
    public static Set<Class<?>> registered() {
        return REGISTERED;
    }
}

// Stand-in for Forge's AttachCapabilitiesEvent: posted on the game bus when an object (here an entity) is made;
// mods attach their capability providers to it, by name.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (capabilities.putIfAbsent(key, provider) != null) throw new IllegalStateException("Duplicate capability key " + key);
    }

    /** Attaches a provider under a Forge 1.16 (MCP) resource location. */
    public void addCapability(net.minecraft.util.ResourceLocation key, ICapabilityProvider provider) {
        addCapability(ResourceLocation.fromNamespaceAndPath(key.func_110624_b(), key.func_110623_a()), provider);
    }

    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
        return capabilities;
    }
}

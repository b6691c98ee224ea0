package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Named float variables tagged with a fixed version. ConcurrentHashMap allows concurrent updates
 * but rejects null keys and values.
 */
public class ParameterStore implements PropertyListCapabilities {
    public final int version;
    public final ConcurrentHashMap<String, Float> variables = new ConcurrentHashMap<>();

    public ParameterStore(int version) {
        this.version = version;
    }

    /**
     * The server's copy: the values the player's client sent, later ones replacing earlier ones by name.
     */
    @Override
    public void apply(PropertyListPacket packet) {
        for (ReferenceFloatPair<String> entry : packet.entries) {
            this.variables.put(entry.first(), entry.secondFloat());
        }
    }
}

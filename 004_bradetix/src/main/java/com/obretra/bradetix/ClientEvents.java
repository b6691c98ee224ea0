package com.obretra.bradetix;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/**
 * The mod's own client events: RESOURCE_RELOAD asks the listeners for a player's skin before the
 * model is drawn; the first that answers other than PASS decides.
 */
public final class ClientEvents {
    public static final Event<SkinListener> RESOURCE_RELOAD = EventFactory.createArrayBacked(SkinListener.class, listeners -> event -> {
        for (SkinListener listener : listeners) {
            SkinEvent.Result result = listener.resolveSkin(event);
            if (result != SkinEvent.Result.PASS) {
                return result;
            }
        }
        return SkinEvent.Result.PASS;
    });

    @FunctionalInterface
    public interface SkinListener {
        SkinEvent.Result resolveSkin(SkinEvent event);
    }

    private ClientEvents() {
    }
}

// Stand-in for Forge's event base. Forge events travel on the real NeoForge bus (net.neoforged:bus),
// so this is one of its events (abstract, as that bus wants the base of abstract events); events marked
// @Cancelable may be canceled.
package net.minecraftforge.eventbus.api;

import net.neoforged.bus.api.ICancellableEvent;

public abstract class Event extends net.neoforged.bus.api.Event implements ICancellableEvent {
    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    @Override
    public void setCanceled(boolean canceled) {
        if (canceled && !isCancelable()) throw new UnsupportedOperationException("Not cancelable: " + getClass().getName());
        ICancellableEvent.super.setCanceled(canceled);
    }
}

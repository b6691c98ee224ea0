/*
 * Replays string events as playback time advances, with a cursor index so each entry fires at most
 * once until reset. Entries must be in ascending time order, because dispatchUpTo stops at the
 * first entry later than the given time. reset rewinds the cursor and the handler, while stop
 * resets only the handler.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.class_3544;

public class TimedEventPlayer {
    private final List<TimedEvent<String>> entries;

    private final EventHandler handler;
    private int index = 0;

    public TimedEventPlayer(List<TimedEvent<String>> entries, EventHandler handler) {
        this.entries = entries;
        this.handler = handler;
    }

    public void dispatchUpTo(EventTarget<?> eventTarget, float time, boolean allowCommand) {
        while (!this.isFinished()) {
            TimedEvent<String> entry = this.entries.get(this.index);

            if (entry.getTime() > time) {
                return;
            }

            // The cursor moves before the filter, so entries skipped because allowCommand is false
            // or class_3544.method_15438 rejects the value are consumed and never fire later.
            this.index++;

            if (allowCommand && !class_3544.method_15438(entry.getValue())) {
                this.handler.handle(eventTarget, 0, entry.getValue(), false, null);
            }
        }
    }

    public void reset() {
        this.index = 0;
        this.handler.reset();
    }

    public void stop() {
        this.handler.reset();
    }

    public boolean isFinished() {
        return this.index >= this.entries.size();
    }
}

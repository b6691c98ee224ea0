/*
 * Plays a list of timed text events in order. Each call to playUntil moves past every event whose
 * weight, used as a time, is at or below the given time, and optionally renders its text. A cursor
 * shared by the methods tracks progress; reset rewinds it and clears the renderer, while stop only
 * clears the renderer.
 */
package com.obretra.bradetix;

import java.util.List;

import net.minecraft.util.StringUtil;

public class TimedEventPlayer {

    private final List<WeightedValue<String>> events;

    private final TextRenderer handler;

    private int cursor = 0;

    public TimedEventPlayer(List<WeightedValue<String>> events, TextRenderer handler) {
        this.events = events;
        this.handler = handler;
    }

    public void playUntil(EntityAnimationHandler<?> context, float time, boolean sendChat) {
        while (!this.isFinished()) {
            WeightedValue<String> event = this.events.get(this.cursor);

            // Events must be sorted by weight, because the loop stops at the first later event.
            // With events at 1, 2 and 5 and a time of 3, the first two play and the cursor ends at
            // 2.
            if (event.getWeight() > time) {
                break;
            }

            // The cursor advances before rendering, so an event is consumed even when chat is off
            // or its text is empty.
            ++this.cursor;

            if (sendChat && !StringUtil.isNullOrEmpty(event.getValue())) {
                this.handler.render(context, 0, event.getValue(), false, null);
            }
        }
    }

    public void reset() {
        this.cursor = 0;
        this.handler.clear();
    }

    public void stop() {
        this.handler.clear();
    }

    public boolean isFinished() {
        return this.cursor >= this.events.size();
    }
}

// Stand-in for the Brigadier command library: one suggested completion.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

public record Suggestion(StringRange range, String text, Message tooltip) {
    public String getText() {
        return text;
    }

    public Message getTooltip() {
        return tooltip;
    }

    public StringRange getRange() {
        return range;
    }
}

// Stand-in for the Brigadier command library: an argument's parsed value and where it stood.
package com.mojang.brigadier.context;

public record ParsedArgument<S, T>(StringRange range, T result) {
    public T getResult() {
        return result;
    }

    public StringRange getRange() {
        return range;
    }
}

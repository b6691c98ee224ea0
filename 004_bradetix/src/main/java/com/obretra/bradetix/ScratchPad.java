package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The scratch of a running expression: one frame per user function call, holding the call's
 * arguments and its temporary values.
 */
public class ScratchPad implements SlotAccessor {
    private final Deque<Frame> frames = new ArrayDeque<>();
    private final Frame root = new Frame(List.of());

    private static class Frame {
        private final List<?> arguments;
        private final Int2ObjectOpenHashMap<Object> values = new Int2ObjectOpenHashMap<>();

        private Frame(List<?> arguments) {
            this.arguments = arguments;
        }
    }

    private Frame current() {
        Frame frame = frames.peek();
        return frame != null ? frame : root;
    }

    /**
     * Opens a frame with the given argument values.
     */
    public boolean enter(List<?> arguments) {
        frames.push(new Frame(arguments));
        return true;
    }

    /**
     * Opens a frame with the call's arguments, evaluated in the caller's context.
     */
    public boolean enter(EntityContext<?> context, Expression.Arguments arguments) {
        List<Object> values = new ArrayList<>(arguments.size());
        for (int i = 0; i < arguments.size(); i++) {
            values.add(arguments.getObject(context, i));
        }
        return enter(values);
    }

    public void exit() {
        frames.pop();
    }

    public List<?> getExpressions() {
        return current().arguments;
    }

    @Override
    public Object get(int slotIndex) {
        return current().values.get(slotIndex);
    }

    @Override
    public void set(int slotIndex, Object slotValue) {
        current().values.put(slotIndex, slotValue);
    }
}

/*
 * Wraps one ModelDataMap, exposing append and the map itself.
 */
package com.obretra.bradetix;

public class TextHolder {
    private final ModelDataMap buffer = new ModelDataMap();

    public void append(String str) {
        this.buffer.append(str);
    }

    public ModelDataMap getBuffer() {
        return this.buffer;
    }
}

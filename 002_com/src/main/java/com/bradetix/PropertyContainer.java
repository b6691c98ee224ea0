package com.bradetix;

/**
 * A table of names that is emptied between uses (the temporary values).
 */
public interface PropertyContainer {
    void clear();
}

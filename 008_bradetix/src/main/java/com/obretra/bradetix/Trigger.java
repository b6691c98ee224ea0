package com.obretra.bradetix;

public interface Trigger {
    /**
     * Takes no arguments and returns nothing; it acts only through side effects.
     */
    void run();
}

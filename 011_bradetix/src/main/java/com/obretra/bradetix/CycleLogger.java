package com.obretra.bradetix;

/**
 * Records the attack of the current roulette stage under its tag ("n_n_a", "1_n_a", "2_n_a").
 */
public interface CycleLogger {
    void log(String tag);
}

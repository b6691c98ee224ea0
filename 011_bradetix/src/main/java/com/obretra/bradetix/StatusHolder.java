/*
 * Holds one pending message and a status in static volatile fields shared across threads. reset
 * clears the message and restores FULFILL.
 */
package com.obretra.bradetix;

public class StatusHolder {

    public enum Status {
        PROCESSING, FULFILL
    }

    public static volatile String pendingMessage = null;

    public static volatile Status status = Status.FULFILL;

    public static void reset() {
        pendingMessage = null;
        status = Status.FULFILL;
    }
}

package com.obretra.bradetix;

/**
 * Client-side setup run once the runtime is available, after the packet table (see
 * ModEventHandler).
 */
public class ClientInitializer {

    public static void init() {
    }
}

package com.obretra.bradetix;

import java.util.UUID;

/**
 * A push of the server's models to players (the native model loader makes it): the players it
 * went to.
 */
public class SyncRequest {
    private final UUID[] uuids;

    public SyncRequest(UUID[] uuids) {
        this.uuids = uuids;
    }

    public UUID[] getUuids() {
        return uuids;
    }
}

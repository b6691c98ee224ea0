package com.bradetix;

import it.unimi.dsi.fastutil.longs.LongArrayList;

public class RateLimiter {
    private final LongArrayList timestamps;   // Tracks last N request timestamps
    private final int intervalMillis;         // Time between allowed requests (in ms)
    private long nextAllowedTime;             // Next time a request can be accepted

    // Initialize with max requests and allowed rate per second
    public RateLimiter(int maxRequests, float interval) {
        this.timestamps = new LongArrayList(maxRequests);
        // interval is requests per second, so 4 gives 250 ms.
        this.intervalMillis = Math.round(1000 / interval);
        // Zeroed slots let the first maxRequests calls pass at once; maxRequests must be at least
        // 1, or tryAcquire removes index -1.
        for (int i = 0; i < maxRequests; i++) {
            timestamps.add(0L);
        }
    }

    public boolean tryAcquire() {
        long now = System.currentTimeMillis();
        // Rejected calls leave the timestamps untouched.
        if (now < nextAllowedTime) return false;

        LongArrayList tracker = timestamps;

        // Update tracked timestamps
        tracker.removeLong(tracker.size() - 1);
        tracker.add(0, now);

        // Calculate next earliest allowed time
        long earliestAllowed = Long.MAX_VALUE;
        long interval = intervalMillis;

        for (int i = 0; i < tracker.size(); i++) {
            // With 3 slots and 250 ms, three calls at t=1000 pass, then candidates 1250, 1500 and
            // 1750 block until 1250.
            long candidate = tracker.getLong(i) + interval * (i + 1);
            earliestAllowed = Math.min(earliestAllowed, candidate);
        }

        nextAllowedTime = earliestAllowed;
        return true;
    }
}

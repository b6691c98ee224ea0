package com.obretra.bradetix;

/**
 * The callback sent to The One Probe (ProbeCompat). What it registers with the probe is not in
 * this repository.
 */
public class ProbeInfoCallback {
}

/*
 * Enumerates four source kinds: FOLDER, YSM, ZIP and UNKNOWN.
 */
package com.obretra.bradetix;

public enum ModelSource {
    FOLDER, YSM, ZIP, UNKNOWN
}

package com.bradetix;

/**
 * Marker interface without members.
 */
public interface EmptyMarker { }

package com.obretra.bradetix;

/**
 * The data of a custom model a player shows: its named values with whether they
 * changed since they were last sent to the server.
 */
public interface CustomModelCapability {
    boolean hasPendingChanges();

    ParameterStore getParameters();
}

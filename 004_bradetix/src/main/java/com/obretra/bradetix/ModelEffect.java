package com.obretra.bradetix;

/**
 * An effect of a locator definition (the native model loader fills it; nothing in Java reads it).
 */
public class ModelEffect {
}

package com.obretra.bradetix;

/**
 * An element of a locator definition (the native model loader fills it; nothing in Java reads it).
 */
public class ModelElement {
}

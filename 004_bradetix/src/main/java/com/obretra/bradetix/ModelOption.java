package com.obretra.bradetix;

/**
 * An option of a locator definition, with its value (the native model loader fills it; nothing
 * in Java reads it).
 */
public class ModelOption<T> {
}

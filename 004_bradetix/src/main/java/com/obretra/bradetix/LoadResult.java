package com.obretra.bradetix;

/**
 * The result of a model load the native model loader reports to its callback (nothing in Java
 * reads it).
 */
public class LoadResult {
}

package com.obretra.bradetix;

/**
 * The context a model's expressions and values are read in (ModelRegistry.context).
 */
public class Environment {
}

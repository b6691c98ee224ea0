package com.obretra.bradetix;

/**
 * What the native library hands the callback of a server model request
 * (ModelSyncManager2's native call with a model and texture name); no Java code reads it.
 */
public class ServerModelResult {
}

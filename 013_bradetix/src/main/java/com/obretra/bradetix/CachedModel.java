package com.obretra.bradetix;

/**
 * A model object kept in the client's model caches (ModelCacheRegistry).
 */
public interface CachedModel {
}

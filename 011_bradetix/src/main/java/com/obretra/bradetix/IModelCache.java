package com.obretra.bradetix;

/**
 * A player's model cache: the data of the model it shows now (a CustomModelCapability for a
 * custom model, whose changed values the client sends the server).
 */
public interface IModelCache {
    Object getCurrent();
}

package com.obretra.bradetix;

/**
 * The PBR maps a model texture can have beside its colors.
 */
public enum PbrTextureType {
    NORMAL,
    SPECULAR
}

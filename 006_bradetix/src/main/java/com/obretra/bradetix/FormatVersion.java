package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

/**
 * The format version of a model file; only 1.12.0 is read.
 */
public enum FormatVersion {
    @SerializedName("1.12.0")
    VERSION_1_12_0
}
